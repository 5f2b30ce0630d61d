package COM.elrolix.utility.gui;

import java.util.Locale;

/**
 * Reads GUI types from their text (a {@code gui_type} attribute such as {@code OPTIONAL LISTBOX_ENCODED}).
 */
public class DefaultGUITypeFactory {
    private DefaultGUITypeFactory() {
    }

    /** The type the text names, ignoring OPTIONAL and an _ENCODED suffix; STRING for none or one not known. */
    public static IGUIType.TypeName determineType(String guiType) {
        if (guiType == null) {
            return IGUIType.TypeName.STRING;
        }
        String name = guiType.trim().toUpperCase(Locale.ROOT).replaceFirst("^OPTIONAL\\s+", "").split("\\s+")[0].replaceFirst("_ENCODED$", "");
        try {
            return IGUIType.TypeName.valueOf(name);
        } catch (IllegalArgumentException e) {
            return IGUIType.TypeName.STRING;
        }
    }
}
