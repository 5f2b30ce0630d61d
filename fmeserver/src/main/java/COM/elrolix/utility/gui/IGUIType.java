package COM.elrolix.utility.gui;

/**
 * The GUI type of a property of a workspace, publisher or subscriber schema: how a client shows and edits it.
 */
public interface IGUIType {
    enum TypeName {
        STRING, TEXT, TEXT_EDIT, PASSWORD, INTEGER, FLOAT, CHECKBOX, CHOICE, LOOKUP_CHOICE, LISTBOX, LOOKUP_LISTBOX,
        FILENAME, DIRNAME, URL
    }
}
