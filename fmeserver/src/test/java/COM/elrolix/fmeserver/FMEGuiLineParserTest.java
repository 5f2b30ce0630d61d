package COM.elrolix.fmeserver;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FMEGuiLineParserTest {
    private final FMEGuiLineParser parser = new FMEGuiLineParser();

    @Test
    void parsesGuiLineAndLeavesOtherLinesEmpty() {
        FMEGuiLineParser.GuiLine gui = parser.parseGuiLine("GUI OPTIONAL IGNORE CHOICE FORMAT json%xml%csv Output   format:").get();
        assertEquals("FORMAT", gui.name);
        assertEquals("CHOICE", gui.type);
        assertEquals("Output format", gui.description);
        assertTrue(gui.isOptional && gui.isIgnore && !gui.isWholeLine && !gui.isEncoded);
        assertEquals("json%xml%csv", gui.auxData);
        assertEquals("SINGLECHOICE_CONFIG", gui.optionsType);

        FMEGuiLineParser.GuiLine other = parser.parseGuiLine("DEFAULT_MACRO FORMAT json").get();
        assertEquals("", other.name);
        assertEquals("", other.type);
        assertEquals("DEFAULT", other.optionsType);
    }

    @Test
    void typeVariantsQuotesAndBrokenLines() {
        FMEGuiLineParser.GuiLine gui = parser.parseGuiLine("GUI WHOLE_LINE FILENAME_MUSTEXIST SRC \"Excel Files(*.xlsx)|*.xlsx\" Source file:").get();
        assertEquals("Excel Files(*.xlsx)|*.xlsx", gui.auxData);
        assertEquals("FILEFILTER_CONFIG", gui.optionsType);
        assertEquals("Source file", gui.description);
        assertTrue(gui.isWholeLine && !gui.isOptional);

        gui = parser.parseGuiLine("GUI STRING_OR_ATTR_ENCODED Title Report<space>title").get();
        assertEquals("STRING_ENCODED", gui.type);
        assertTrue(gui.isEncoded);
        assertEquals("", gui.auxData);
        assertEquals("Report<space>title", gui.description);

        gui = parser.parseGuiLine("GUI LISTBOX_ENCODED LAYERS roads%rivers Layers").get();
        assertEquals("MULTICHOICE_CONFIG", gui.optionsType);
        assertTrue(gui.isEncoded);

        gui = parser.parseGuiLine("GUI NAMED_DB_CONNECTION DB PostgreSQL<comma>MySQL Database:").get();
        assertEquals("PostgreSQL,MySQL", gui.auxData);
        assertEquals("DBNAMEDCONNECTION_CONFIG", gui.optionsType);

        gui = parser.parseGuiLine("GUI GUI_LINE_TABLE ROWS cfg Rows:").get();
        assertEquals("GUILINETABLE_CONFIG", gui.optionsType);

        // an unmatched quote or a blank line cannot be tokenized
        assertFalse(parser.parseGuiLine("GUI CHOICE X \"a%b Label").isPresent());
        assertFalse(parser.parseGuiLine("").isPresent());
    }
}
