package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;

/**
 * This class manufactures IParameter and IInstance implementations for FME published parameters.
 */
public class ParameterFactory
{
    /**
     *  The FME published parameter types, except that NOVALUE has been added to mean "wasn't known"
     */
    public enum Types
    {
        INT, INTEGER, INT_OR_CHOICE, STRING, STRING_OR_ENCODING, STRING_OR_CHOICE, ENCODING, CHOICE, CHOICE_OR_TEXT, FLOAT, FLOAT_OR_CHOICE, LOOKUP_CHOICE, LOOKUP_LISTBOX,
        MULTIFILE, MULTICHOICE, MULTIDIR, TEXT, TEXT_EDIT, TEXT_EDIT_HTML, DIRNAME, DIRNAME_SRC, DIR_OR_FILE, FILE, FILENAME, FILENAME_MUSTEXIST, FILE_OR_URL,
        FILEMUSTEXIST, ACTIVEGROUP, ACTIVEDISCLOSUREGROUP, ACTIVECHOICE_LOOKUP, NAMED_DB_CONNECTION, NAMED_CONNECTION, SOURCE_GEODATABASE, DEST_GEODATABASE, DATE,
        DATETIME, DATE_TIME, GEOMETRY, GEOMETRY_PICK, LISTBOX, COORDSYS, PASSWORD, FONT, NOVALUE, COLOR_PICK, RANGE_SLIDER, CHECKBOX, URL, TM_DIRECTIVES, PUB_PARAMS, GUI_LINE_TABLE, COLOR;

        public static Types paramValueOf(String sName)
        {
            try
            {
                CharSequence slice = sName.toUpperCase();
                if (sName.endsWith(ENCODED_SUFFIX))
                    slice = slice.subSequence(0, slice.length() - ENCODED_SUFFIX.length());
                
                if (slice.toString().endsWith(OR_ATTR_SUFFIX))
                    slice = slice.subSequence(0, slice.length() - OR_ATTR_SUFFIX.length());

                String type = slice.toString();
                
                if (type.startsWith("TEXT_EDIT_"))
                    return type.equals("TEXT_EDIT_HTML") ? TEXT_EDIT_HTML : TEXT_EDIT;
                
                // From CSV listing of parameter types:
                if (type.equals("MULTIDIRECTORY"))
                    return MULTIDIR;
                if (type.equals("DYNAMIC_SINGLE_SELECT") || type.equals("DYNAMIC_MULTI_SELECT")
                        || type.equals("STRING_OR_LOOKUP_CHOICE") || type.equals("WEBFILE") || type.equals("WEB_SELECT")
                        || type.equals("NEW_ATTR") || type.equals("ATTRLIST") || type.equals("PROJ_COORDSYS")
                        || type.equals("CSMAP_COORDSYS") || type.equals("FEATURE_TYPES") || type.equals("REGEXP_OR_STRING"))
                    return TEXT;
                if (type.equals("CHECKBOX_WITHLABEL"))
                    return CHECKBOX;

                return valueOf(type);
            }
            catch (IllegalArgumentException e) {
                return NOVALUE;
            }
        }
    }

    public static Types paramType(IFMEParameter param)
    {
        try {
            return Types.paramValueOf(param.getType());
        }
        catch (Throwable t) {
            return Types.NOVALUE;
        }
    }
    
    private static final String ENCODED_SUFFIX = "_ENCODED";
    private static final String OR_ATTR_SUFFIX = "_OR_ATTR";
    private static final String[] ENCODED_PREFIX = { "TEXT_EDIT", "GQUERY", "GEOMETRY_PICK" };

    public static boolean isParamEncoded(IFMEParameter param)
    {
        for(String prefix : ENCODED_PREFIX)
        {
            if(param.getType().startsWith(prefix))
                return true;
        }
        
        return param.getType().endsWith(ENCODED_SUFFIX) || paramType(param) == Types.LOOKUP_CHOICE || paramType(param) == Types.ACTIVECHOICE_LOOKUP;
    }
    
    private static boolean isMultiParam(Types type)
    {
        switch (type)
        {
            case MULTICHOICE:
            case LISTBOX:
            case MULTIFILE:
            case MULTIDIR:
            case FILE_OR_URL:
            case LOOKUP_LISTBOX:
                return true;
            default:
                return false;
        }
    }
    
    private static boolean isFeatureGrouping(Types type)
    {
        switch (type)
        {
        case LOOKUP_LISTBOX:
            return true;
        default:
            return false;
        }
    }

    private static boolean isOptionListParam(Types type)
    {
        switch (type)
        {
            case CHOICE:
            case FLOAT_OR_CHOICE:
            case INT_OR_CHOICE:
            case LOOKUP_CHOICE:
            case CHOICE_OR_TEXT:
            case STRING_OR_CHOICE:
            case ACTIVECHOICE_LOOKUP:
            case CHECKBOX:
            case ACTIVEGROUP:
            case ACTIVEDISCLOSUREGROUP:
            
            case MULTICHOICE:
            case LISTBOX:
            case LOOKUP_LISTBOX:
                return true;
            default:
                return false;
        }
    }
    
    private static boolean isUploadMultiParam(Types type)
    {
        switch(type)
        {
        case MULTIDIR:
        case MULTIFILE:
        case FILE_OR_URL:
            return true;
        default:
            return false;
        }
    }

    private static boolean isUploadSingleParam(Types type)
    {
        switch(type)
        {
        case DIRNAME_SRC:  // Source directory fields that can display a browse button for the user to interactively browse to a directory, or a multi-upload file or directory selection.
        case DIR_OR_FILE:
        case FILE:         // Destination/output file or directory that may or may not exist or a source file for which a file browse is displayed in the UI.
        case FILENAME_MUSTEXIST: // A filename that must exist (for example if it is an input source).
        case FILEMUSTEXIST: // Requires that a dataset (filename) already exists (for use when determining if the dataset is geometry-less)
        case SOURCE_GEODATABASE: // Field that can display a browse button for the user to interactively browse to a Mobile Geodatabase file
            return true;
        default:
            return false;
        }
    }
    
    private static boolean isFileUpload(Types type)
    {
        switch(type)
        {
        case MULTIDIR:     // Multi directory upload selection.
        case MULTIFILE:
        case FILE_OR_URL: // File upload or URL selection.
        case DIRNAME_SRC:  // Source directory fields that can display a browse button for the user to interactively browse to a directory, or a multi-upload file or directory selection.
        case DIR_OR_FILE:
        case FILE:         // Destination/output file or directory that may or may not exist or a source file for which a file browse is displayed in the UI.
        case FILENAME_MUSTEXIST: // A filename that must exist (for example if it is an input source).
        case FILEMUSTEXIST: // Requires that a dataset (filename) already exists (for use when determining if the dataset is geometry-less)
        case SOURCE_GEODATABASE: // Field that can display a browse button for the user to interactively browse to a Mobile Geodatabase file
            return true;
        default:
            return false;
        }
    }

    private static boolean isEncodingParam(Types type)
    {
        switch (type)
        {
        case ENCODING:
        case STRING_OR_ENCODING:
            return true;
        default:
            return false;
        }
    }

    public static IParameter createParameter(IFMEParameter orig,
            boolean showInternalRepresentation)
    {
        return createParameter(orig).withInternalRepresentation(showInternalRepresentation);
    }
    
    public static IParameter createParameterLiteral(IFMEParameter orig, boolean literal)
    {
        BasicParameter p = createParameter(orig);
        p.setLiteral(literal);
        return p.withLiteral();
    }

    public static BasicParameter createParameter(IFMEParameter orig)
    {
        Types type = Types.paramValueOf(orig.getType());
        
        if (isFileUpload(type))
        {
            if (isUploadMultiParam(type))
                return new MultiFileParameter(orig, type);
            if (isUploadSingleParam(type))
                return new BasicParameter(orig, type);
            else
                return new BasicParameter(orig, type);
        }
        else // if not file upload, do the otherwise
        {
            if (isFeatureGrouping(type))
                return new FeatureGroupingParameter(orig, type);

            if (isMultiParam(type))
                return new MultiOptionsParameter(orig, type);

            if (isOptionListParam(type))
                return new OptionsParameter(orig, type);
        }
        
        if (type == Types.RANGE_SLIDER)
            return new RangeSliderParameter(orig, type);
        
        if (type == Types.NAMED_DB_CONNECTION)
            return new DatabaseConnectionParameter(orig, type);
        
        if (type == Types.NAMED_CONNECTION)
            return new WebServiceConnectionParameter(orig, type);
        
        if (type == Types.TM_DIRECTIVES)
            return new ObjectParameter(orig, type);
        
        if (type == Types.PUB_PARAMS)
            return new ObjectListParameter(orig, type);
        
        if (type == Types.GUI_LINE_TABLE)
            return new GuiLineTableParameter(orig, type);
        
        if (type == Types.DATE)
            return new DateParameter(orig, type);
        
        if (type == Types.DATETIME)
            return new DateTimeParameter(orig, type);

        if (isEncodingParam(type))
            return new EncodingParameter(orig, type);

        if (type == Types.GEOMETRY_PICK)
            return new GeometryPickParameter(orig, type);

        if (type == Types.COLOR)
        {
            ColorParameter colorParam = new ColorParameter(orig, type);
            return colorParam.mapsToText() ? new BasicParameter(orig, Types.TEXT) : colorParam;
        }

        return new BasicParameter(orig, type);
    }

    public static IInstance createInstance(IParameter p)
    {
        return p instanceof MultiOptionsParameter ? new VectorBoundInstance(p) : new ScalarBoundInstance(p);
    }

    public static IInstance createInstance(IFMEParameter orig)
    {
        return createInstance(createParameter(orig));
    }
}
