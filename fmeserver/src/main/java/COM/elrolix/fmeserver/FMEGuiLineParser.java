/*
 * Parses one text line that describes a GUI parameter into a GuiLine record. tokenizeLine first
 * splits the line on spaces, honoring double quotes and backslash-quote escapes. parseGuiLine then
 * reads the tokens in a fixed order: the leading "GUI" keyword, any known flag words, the type,
 * the name, one extra configuration token for the types the has*ConfigString checks recognize, and
 * finally the description. Each checker builds its expected type names with generateSuffix, so
 * every family is matched in both a plain and an "_ENCODED" form.
 */
package COM.elrolix.fmeserver;

import COM.elrolix.utility.WWJDParser;

import java.util.ArrayList;
import java.util.Optional;
import java.util.StringTokenizer;

/**
 * Holds no state between calls, so one instance can parse any number of lines; parseGuiLine needs
 * an instance because GuiLine is an inner class.
 */
public class FMEGuiLineParser {
    /**
     * A non-static inner class, so each instance is tied to the FMEGuiLineParser that created it;
     * the flags without "public" can only be read from inside this package.
     */
    public class GuiLine {
        public String name = "";
        public String type = "";
        public String description = "";
        public boolean isOptional = false;
        public boolean isIgnore = false;
        /**
         * The configuration token that follows the name; it stays empty for types that none of the
         * has*ConfigString checks match.
         */
        public String auxData = "";
        /**
         * Stays "DEFAULT" unless a configuration family matches, in which case it names that
         * family, for example "FILEFILTER_CONFIG".
         */
        public String optionsType = "DEFAULT";
        boolean isWholeLine = false;
        boolean isDisabledOnly = false;
        boolean isAlwaysEnabled = false;
        boolean isForceDefs = false;
        /**
         * Set for every "GUI" line with a type: from the branch that matched in the configuration
         * chain, or else from an "_ENCODED" ending on the type.
         */
        public boolean isEncoded = false;
    }

    /**
     * Flag words that may appear between "GUI" and the type; only the first six set a GuiLine
     * field, and the rest are consumed without effect.
     */
    private static final String kParmOptional     = "OPTIONAL";
    private static final String kParmWholeLine    = "WHOLE_LINE";
    private static final String kParmDisabledOnly = "DISABLED_ONLY";
    private static final String kParmAlwaysEnabled= "ALWAYS_ENABLED";
    private static final String kParmForceDeflines= "FORCE_DEFS";
    private static final String kParmIgnore       = "IGNORE";
    private static final String kParmNoSort       = "NO_SORT";
    private static final String kParmNullable     = "NULLABLE";
    private static final String kParmNoop         = "NO_OP";
    private static final String kParmNoEdit       = "NO_EDIT";
    private static final String kParmAbortable    = "ABORTABLE";
    private static final String kParmShowZipButton= "SHOW_ZIP_BUTTON";
    private static final String kParmLiteral      = "LITERAL";
    private static final String kParmIgnoreValue  = "IGNORE_VALUE";
    private static final String kParmNoConditional= "NO_CONDITIONAL";

    /**
     * Splits the line into words, returning an empty list when the input is empty or when a double
     * quote is left unclosed. Quoted text keeps its spaces and loses its quote marks, so "GUI
     * FILENAME x \"Source File\"" gives four tokens, the last being Source File.
     */
    private ArrayList<String> tokenizeLine(String input) {
        ArrayList<String> realTokens = new ArrayList<>();
        String sepSpace = " ";
        String sepDoubleQuote = "\"";
        String sepBackSlash = "\\";

        StringBuilder elem = new StringBuilder();
        boolean quoteMode = false;
        boolean backSlashMode = false;
        boolean prevTokenWasSepSpace = false;

        // With returnDelims set to true, each space, backslash and quote comes back as a separate
        // one-character token, so the loop sees every separator.
        StringTokenizer st = new StringTokenizer(input, " \\\"", true);
        while(st.hasMoreTokens()) {
            String token = st.nextToken();
            // Inside quotes a space fails this test and falls through to the final branch, where
            // it is appended as ordinary text.
            if (token.equals(sepSpace) && (quoteMode == false)) {
                // Only the first of a run of spaces closes a word, so "A   B" yields two tokens.
                // An empty quoted string still yields an empty token, because the quote, not a
                // space, comes right before the next space.
                if (prevTokenWasSepSpace == false) {
                    realTokens.add(elem.toString());
                }
                elem = new StringBuilder();
            } else if (token.equals(sepBackSlash)) {
                backSlashMode = !backSlashMode;
                if (backSlashMode) {
                    elem.append(sepBackSlash);
                }
            } else if (token.equals(sepDoubleQuote)) {
                // The backslash already appended stays in the word, so a\"b comes out as a\"b with
                // the backslash kept, and the quote does not open or close quoting.
                if (backSlashMode) {
                    elem.append(sepDoubleQuote);
                    backSlashMode = false;
                } else {
                    quoteMode = !quoteMode;
                }
            } else {
                elem.append(token);
                backSlashMode = false; //other characters break backslash mode. '\' followed by char is just '\'. Only \" is escaping '"'.
            }
            // Updated for every token, including spaces inside quotes; a closing quote resets it,
            // which is why "" followed by a space adds an empty token.
            prevTokenWasSepSpace = token.equals(sepSpace);
        }
        // A trailing word is added only when it has text, so trailing spaces or a final empty ""
        // add nothing.
        if (elem.length() > 0) {
            realTokens.add(elem.toString());
        }

        // Any tokens already gathered are discarded, which makes parseGuiLine return an empty
        // Optional.
        if (quoteMode) { //ran off end of line with unmatched quote
            realTokens.clear();
        }

        return realTokens;
    }

    /**
     * True when the type is one of these names, followed by "_ENCODED" when encoded is true; such
     * types take one configuration token after the name.
     */
    private boolean hasSingleChoiceConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("CHOICE"+suffix) ||
               type.equals("STRING_OR_CHOICE"+suffix) ||
               type.equals("INT_OR_CHOICE"+suffix) ||
               type.equals("FLOAT_OR_CHOICE"+suffix) ||
               type.equals("ACTIVECHOICE"+suffix) ||
               type.equals("LOOKUP_CHOICE"+suffix) ||
               type.equals("CHECKBOX"+suffix) ||
               type.equals("CHECKBOX_WITHLABEL"+suffix) ||
               type.equals("ACTIVECHECKBOX"+suffix) ||
               type.equals("ACTIVEGROUP"+suffix) ||
               type.equals("ACTIVEDISCLOSUREGROUP"+suffix) ||
               type.equals("ACTIVECHECK"+suffix) ||
               type.equals("RANGE_SLIDER"+suffix) ||
               type.equals("LISTBOX_SERVERTOPICS"+suffix) ||
               type.equals("TEXT_EDIT_OR_NUM_MULTI_FEATURE"+suffix) ||
               type.equals("ACTIVECHOICE_LOOKUP"+suffix) ||
               type.equals("TEXT_EDIT"+suffix);
    }

    /**
     * Same pattern as the single-choice check, for the names that parseGuiLine labels
     * "MULTICHOICE_CONFIG".
     */
    private boolean hasMultiChoiceConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("LISTBOX"+suffix) ||
               type.equals("LOOKUP_LISTBOX"+suffix) ||
               type.equals("FEATURE_TYPES"+suffix);
    }

    /**
     * parseGuiLine strips "_OR_ATTR" from the type before calling this, so a line typed
     * FILENAME_OR_ATTR is matched here as FILENAME.
     */
    private boolean hasFileFilterConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("FILENAME"+suffix) ||
               type.equals("MULTIFILE"+suffix) ||
               type.equals("FILENAME_MUSTEXIST"+suffix) ||
               type.equals("FILE"+suffix) ||
               type.equals("FILE_OR_ATTR"+suffix) ||
               type.equals("FILE_OR_URL"+suffix);
    }

    /**
     * Each check from here on compares the type against one or a few exact names built with
     * generateSuffix; because equals is exact, "OAUTH_ENCODED" matches only when encoded is true.
     */
    private boolean hasOAUTHConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("OAUTH"+suffix);
    }

    private boolean hasDBNamedConnectionConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("NAMED_DB_CONNECTION"+suffix);
    }

    private boolean hasNamedConnectionConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("NAMED_CONNECTION"+suffix);
    }

    private boolean hasURLConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("URL"+suffix);
    }

    private boolean hasMultidirectoryConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("MULTIDIRECTORY"+suffix);
    }

    private boolean hasDynamicSelectConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("DYNAMIC_SINGLE_SELECT"+suffix) ||
               type.equals("DYNAMIC_MULTI_SELECT"+suffix);
    }

    private boolean hasGuiLineTableConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("GUI_LINE_TABLE"+suffix);
    }

    /**
     * DATE and DATETIME both lead to the "JSON_CONFIG" options type in parseGuiLine.
     */
    private boolean hasJsonConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("DATE"+suffix) ||
               type.equals("DATETIME"+suffix);
    }

    private boolean hasQuotedSingleChoiceConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("STRING_OR_LOOKUP_CHOICE"+suffix);
    }

    private boolean hasWebFileConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("WEBFILE"+suffix) ||
               type.equals("WEB_SELECT"+suffix);
    }

    private boolean hasEncodingConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("ENCODING"+suffix) ||
               type.equals("STRING_OR_ENCODING"+suffix);
    }

    private boolean hasNewAttrConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("NEW_ATTR"+suffix);
    }

    private boolean hasAttrListConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("ATTRLIST"+suffix);
    }

    private boolean hasProjCoordsysConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("PROJ_COORDSYS"+suffix);
    }

    private boolean hasCSMapCoordsysConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("CSMAP_COORDSYS"+suffix);
    }

    private boolean hasGeometryPickConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("GEOMETRY_PICK"+suffix);
    }

    private boolean hasColorConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("COLOR"+suffix);
    }

    private boolean hasSqlConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("TEXT_EDIT_SQL_CFG"+suffix);
    }

    private boolean hasRegExpOrStringConfigString(String type, boolean encoded) {
        final String suffix = generateSuffix(encoded);
        return type.equals("REGEXP_OR_STRING"+suffix);
    }

    /*
     * Given a GUI line, parse the GuiLine structure fields and return them.
     * Returns empty if the line cannot be tokenized.
     * Parses the string in a fairly permissive way.
    */
    public Optional<GuiLine> parseGuiLine(String guiLine)
    {
        // Returned as is for lines whose first token is not "GUI", so callers then get an empty
        // name, an empty type and "DEFAULT" options.
        GuiLine gui = new GuiLine();
        // These assignments repeat the values the field initializers already give, so removing or
        // keeping them changes nothing.
        gui.isOptional = false;
        gui.isWholeLine = false;
        gui.isDisabledOnly = false;
        gui.isAlwaysEnabled = false;
        gui.isForceDefs = false;
        gui.isIgnore = false;

        ArrayList<String> guiList = tokenizeLine(guiLine);
        // Covers both an empty line and a line with an unclosed quote; these are the only cases
        // that give an empty Optional.
        if (guiList.isEmpty()) {
            return Optional.empty();
        }

        // A tokenizable line that does not start with "GUI" is not rejected; it returns the
        // all-default GuiLine.
        if (!(guiList.get(0).equals("GUI"))) {
            return Optional.of(gui);
        }

        // Index of the next unread token; it moves forward through flags, type, name and the
        // optional configuration token in that order.
        int count = 1;

        /* parse possible flags */
        boolean doneFlags = false;
        // Stops at the first token that is not a flag word, or at the end of the list; flags can
        // appear in any order and repeat.
        while (doneFlags == false && count < guiList.size()) {
            switch(guiList.get(count)) {
                case kParmOptional:
                    gui.isOptional = true;
                    break;
                case kParmWholeLine:
                    gui.isWholeLine = true;
                    break;
                case kParmDisabledOnly:
                    gui.isDisabledOnly = true;
                    break;
                case kParmAlwaysEnabled:
                    gui.isAlwaysEnabled = true;
                    break;
                case kParmForceDeflines:
                    gui.isForceDefs = true;
                    break;
                case kParmIgnore:
                    gui.isIgnore = true;
                    break;
                // These words are recognized so they are skipped rather than taken as the type,
                // but they set nothing on the GuiLine.
                case kParmNoSort:
                case kParmNullable:
                case kParmNoop:
                case kParmNoEdit:
                case kParmAbortable:
                case kParmShowZipButton:
                case kParmLiteral:
                case kParmIgnoreValue:
                case kParmNoConditional:
                    break;
                default:
                    doneFlags = true; //not a flag, so the flags are done
                    break;
            }
            // On a non-flag token the index is left in place, so count now points at the type.
            if (doneFlags == false) {
                count = count + 1;
            }
        }

        /* Next token is the "type" */
        gui.type = guiList.get(count).replace("_OR_ATTR", ""); //strip "_OR_ATTR" for simple type mapping
        count = count + 1;

        /* Next token is the "name" */
        gui.name = guiList.get(count);
        count = count + 1;

        /* Parse possible type-specific configuration strings */
        if (hasFileFilterConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "FILEFILTER_CONFIG";
            count = count + 1;
        } else if (hasFileFilterConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "FILEFILTER_CONFIG";
            count = count + 1;
        } else if (hasSingleChoiceConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "SINGLECHOICE_CONFIG";
            count = count+1;
        } else if (hasSingleChoiceConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "SINGLECHOICE_CONFIG";
            count = count+1;
        } else if (hasMultiChoiceConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "MULTICHOICE_CONFIG";
            count = count+1;
        } else if (hasMultiChoiceConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "MULTICHOICE_CONFIG";
            count = count+1;
        } else if (hasOAUTHConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "OAUTH_CONFIG";
            count = count+1;
        } else if (hasOAUTHConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "OAUTH_CONFIG";
            count = count+1;
        } else if (hasDBNamedConnectionConfigString(gui.type, false)) {
            // Only this family passes its token through WWJDParser.wwjdDecode before storing it;
            // every other family stores the raw token.
            gui.auxData = WWJDParser.wwjdDecode(guiList.get(count));
            gui.isEncoded = false;
            gui.optionsType = "DBNAMEDCONNECTION_CONFIG";
            count = count+1;
        } else if (hasDBNamedConnectionConfigString(gui.type, true)) {
            gui.auxData = WWJDParser.wwjdDecode(guiList.get(count));
            gui.isEncoded = true;
            gui.optionsType = "DBNAMEDCONNECTION_CONFIG";
            count = count+1;
        } else if (hasNamedConnectionConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "NAMEDCONNECTION_CONFIG";
            count = count+1;
        } else if (hasNamedConnectionConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "NAMEDCONNECTION_CONFIG";
            count = count+1;
        } else if (hasURLConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "URL_CONFIG";
            count = count+1;
        } else if (hasURLConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "URL_CONFIG";
            count = count+1;
        } else if (hasMultidirectoryConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "MULTIDIRECTORY_CONFIG";
            count = count+1;
        } else if (hasMultidirectoryConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "MULTIDIRECTORY_CONFIG";
            count = count+1;
        } else if (hasDynamicSelectConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "DYNAMICSELECT_CONFIG";
            count = count+1;
        } else if (hasDynamicSelectConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "DYNAMICSELECT_CONFIG";
            count = count+1;
        } else if (hasGuiLineTableConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "GUILINETABLE_CONFIG";
            count = count+1;
        } else if (hasGuiLineTableConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "GUILINETABLE_CONFIG";
            count = count+1;
        } else if (hasJsonConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "JSON_CONFIG";
            count = count+1;
        } else if (hasJsonConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "JSON_CONFIG";
            count = count+1;
        } else if (hasQuotedSingleChoiceConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "QUOTED_SINGLECHOICE_CONFIG";
            count = count+1;
        } else if (hasQuotedSingleChoiceConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "QUOTED_SINGLECHOICE_CONFIG";
            count = count+1;
        } else if (hasWebFileConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "WEBFILE_CONFIG";
            count = count+1;
        } else if (hasWebFileConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "WEBFILE_CONFIG";
            count = count+1;
        } else if (hasEncodingConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "ENCODING_CONFIG";
            count = count+1;
        } else if (hasEncodingConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "ENCODING_CONFIG";
            count = count+1;
        } else if (hasNewAttrConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "NEW_ATTR_CONFIG";
            count = count+1;
        } else if (hasNewAttrConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "NEW_ATTR_CONFIG";
            count = count+1;
        } else if (hasAttrListConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "ATTRLIST_CONFIG";
            count = count+1;
        } else if (hasAttrListConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "ATTRLIST_CONFIG";
            count = count+1;
        } else if (hasProjCoordsysConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "PROJCOORDSYS_CONFIG";
            count = count+1;
        } else if (hasProjCoordsysConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "PROJCOORDSYS_CONFIG";
            count = count+1;
        } else if (hasCSMapCoordsysConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "CSMAPCOORDSYS_CONFIG";
            count = count+1;
        } else if (hasCSMapCoordsysConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "CSMAPCOORDSYS_CONFIG";
            count = count+1;
        } else if (hasGeometryPickConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "GEOMETRYPICK_CONFIG";
            count = count+1;
        } else if (hasGeometryPickConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "GEOMETRYPICK_CONFIG";
            count = count+1;
        } else if (hasColorConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "COLOR_CONFIG";
            count = count+1;
        } else if (hasColorConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "COLOR_CONFIG";
            count = count + 1;
        } else if (hasSqlConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "SQL_CONFIG";
            count = count + 1;
        } else if (hasSqlConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "SQL_CONFIG";
            count = count + 1;
        } else if (hasRegExpOrStringConfigString(gui.type, false)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = false;
            gui.optionsType = "REGEXP_OR_STRING_CONFIG";
            count = count + 1;
        } else if (hasRegExpOrStringConfigString(gui.type, true)) {
            gui.auxData = guiList.get(count);
            gui.isEncoded = true;
            gui.optionsType = "REGEXP_OR_STRING_CONFIG";
            count = count + 1;
        } else {
            // No configuration token is consumed here, so the token after the name starts the
            // description; for example, "GUI TEXT_ENCODED n Label" sets isEncoded and gives the
            // description Label.
            gui.isEncoded = gui.type.endsWith("_ENCODED");
        }

        /* The remaining tokens form the description. Everything under the sun can exist in
         * here. They are all concatenated together, joining multispaces together. tokenizeLine already did that for us.
        */
        for (int i = count; i < guiList.size(); i++) {
            gui.description = gui.description + guiList.get(i) + " ";
        }
        // Removes the trailing space the loop always adds, and any leading or trailing spaces kept
        // from quoted tokens.
        gui.description = gui.description.trim();
        // Only one trailing colon is removed, then the text is trimmed again, so "Source File :"
        // becomes "Source File" while "Path::" becomes "Path:".
        if (gui.description.endsWith(":")) {
            gui.description = gui.description.substring(0, gui.description.length() - 1).trim();
        }

        return Optional.of(gui);
    }

    /**
     * Supplies the ending every has*ConfigString check appends to its base names: "_ENCODED" for
     * the encoded form and nothing for the plain form.
     */
    private String generateSuffix(boolean encoded) {
        if (encoded) {
            return "_ENCODED";
        }
        return "";
    }
}
