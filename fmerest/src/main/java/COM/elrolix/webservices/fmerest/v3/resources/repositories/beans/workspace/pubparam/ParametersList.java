/*
 * Exposes a workspace's published parameters as a marshalable collection. FilteredCollection is
 * given the raw IFMEParameter collection; meetsCriteria rejects UI-only grouping and message
 * types, and form converts each remaining entry through ParameterFactory. Which factory method
 * built the list fixes showInternalRepresentation, and that flag is passed to every conversion.
 */
package COM.elrolix.webservices.fmerest.v3.resources.repositories.beans.workspace.pubparam;

import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.utility.ds.FilteredCollection;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.web.marshaling.annotation.Wrapped;
import COM.elrolix.webservices.SyntaxDialect;

import java.util.Collection;

@Marshal(name = "parameters")
@Wrapped(dialect = SyntaxDialect.CollectionWrapped, child = "parameter")
public class ParametersList extends FilteredCollection<IParameter, IFMEParameter>
{
    /**
     * Kept separately so lookup can search every raw entry, including the types that meetsCriteria
     * rejects.
     */
    private final Collection<IFMEParameter> original;
    private final boolean showInternalRepresentation;
    
    private ParametersList(Collection<IFMEParameter> orig, boolean showInternalRepresentation)
    {
        super(orig);
        this.original = orig;
        this.showInternalRepresentation = showInternalRepresentation;
    }

    public static ParametersList create(Collection<IFMEParameter> orig)
    {
        return orig == null ? null : new ParametersList(orig, false);
    }

    public static ParametersList createWithInternalRepresentation(Collection<IFMEParameter> orig)
    {
        return orig == null ? null : new ParametersList(orig, true);
    }

    @Override
    protected IParameter form(IFMEParameter object)
    {
        return ParameterFactory.createParameter(object, showInternalRepresentation);
    }

    @Override
    protected boolean meetsCriteria(IFMEParameter search)
    {
        // Compares the raw type string exactly, case-sensitively, so only these exact spellings
        // are dropped.
        switch (search.getType())
        {
            // These three types only describe how things should appear in the UI.
            // They do not relate to job submission, so they are left out.
            case "DISCLOSUREGROUP":
            case "NAMEDGROUP":
            case "NAMEDMESSAGE":
                return false;
        }
        return true;
    }

    public IParameter lookup(String sName)
    {
        // Matches names case-insensitively and returns the first hit, converted into a new
        // IParameter. A null name or no match gives null, and unlike iteration this bypasses
        // meetsCriteria.
        if (sName != null)
            for (IFMEParameter param: original)
                if (param.getName().equalsIgnoreCase(sName))
                    return form(param);
        return null;
    }
}
