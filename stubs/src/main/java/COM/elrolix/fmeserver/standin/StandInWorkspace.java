package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.FMEGuiLineParser;
import COM.elrolix.fmeserver.api.FMEPropertyAccessor;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEDataset;
import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;
import COM.elrolix.fmeserver.api.IFMEWorkspace;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for a workspace the FME Server core keeps in a repository, read from the item's file. The lines it reads:
 * <pre>
 * GUI [flags] TYPE NAME [config] Prompt      a published parameter (read with {@link FMEGuiLineParser})
 * DEFAULT_MACRO NAME value                   the default value of a parameter
 * PROPERTY category name value               a property of the workspace
 * SOURCE_DATASET keyword dataset             a dataset the reader {@code keyword} reads (a file or an http URL;
 * DESTINATION_DATASET keyword dataset        {@code $(NAME)} in it stands for the value of a published parameter)
 * </pre>
 * A dataset has the property {@code KEYWORD_SUFFIX/keyword} (its dataset as value). Other lines are ignored.
 * A method no job reaches yet throws {@link UnsupportedOperationException} naming itself.
 */
class StandInWorkspace implements IFMEWorkspace {
    /** A published parameter of the workspace. */
    record Parameter(String getName, String getType, List<String> getOptionsList, String getDescription, String getDefaultValue,
            boolean isOptional) implements IFMEParameter {
    }

    /** A dataset of the workspace, read or written by the reader or writer of the keyword. */
    record Dataset(String keyword, String getName, IFMEPropertyAccessor getPropertyAccessor) implements IFMEDataset {
        Dataset(String keyword, String name) {
            this(keyword, name, new FMEPropertyAccessor());
            getPropertyAccessor.setProperty("KEYWORD_SUFFIX", keyword, name);
        }
    }

    private final String name_;
    private final List<IFMEParameter> parameters_ = new ArrayList<>();
    private final IFMEPropertyAccessor properties_ = new FMEPropertyAccessor();
    private final List<IFMEDataset> sources_ = new ArrayList<>();
    private final List<IFMEDataset> destinations_ = new ArrayList<>();

    private StandInWorkspace(String name) {
        name_ = name;
    }

    static StandInWorkspace read(String name, Path file) throws FMEServerException {
        List<String> lines;
        try {
            lines = Files.readAllLines(file, StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new FMEServerException(FMEServerException.FMEServerExceptionType.GENERAL, "Unable to read the workspace \"" + name + "\": " + e.getMessage());
        }
        StandInWorkspace workspace = new StandInWorkspace(name);
        Map<String, String> defaults = new HashMap<>();
        List<FMEGuiLineParser.GuiLine> guis = new ArrayList<>();
        FMEGuiLineParser parser = new FMEGuiLineParser();
        for (String line : lines) {
            String trimmed = line.trim();
            String[] words = trimmed.split("\\s+", 3);
            switch (words[0]) {
                case "GUI":
                    parser.parseGuiLine(trimmed).filter(gui -> !gui.name.isEmpty()).ifPresent(guis::add);
                    break;
                case "DEFAULT_MACRO":
                    if (words.length > 1) {
                        defaults.put(words[1], words.length > 2 ? words[2] : "");
                    }
                    break;
                case "PROPERTY":
                    words = trimmed.split("\\s+", 4);
                    if (words.length > 2) {
                        workspace.properties_.setProperty(words[1], words[2], words.length > 3 ? words[3] : "");
                    }
                    break;
                case "SOURCE_DATASET":
                case "DESTINATION_DATASET":
                    if (words.length > 2) {
                        (words[0].startsWith("SOURCE") ? workspace.sources_ : workspace.destinations_).add(new Dataset(words[1], words[2]));
                    }
                    break;
                default:
            }
        }
        for (FMEGuiLineParser.GuiLine gui : guis) {
            boolean choices = gui.optionsType.equals("SINGLECHOICE_CONFIG") || gui.optionsType.equals("MULTICHOICE_CONFIG");
            workspace.parameters_.add(new Parameter(gui.name, gui.type, choices ? Arrays.asList(gui.auxData.split("%")) : List.of(),
                    gui.description, defaults.get(gui.name), gui.isOptional));
        }
        return workspace;
    }

    @Override
    public String getName() {
        return name_;
    }

    @Override
    public List<IFMEParameter> getParameters() {
        return parameters_;
    }

    @Override
    public IFMEPropertyAccessor getPropertyAccessor() {
        return properties_;
    }

    @Override
    public List<IFMEDataset> getSourceDatasets() {
        return sources_;
    }

    @Override
    public List<IFMEDataset> getDestinationDatasets() {
        return destinations_;
    }

    @Override
    public double getAvgCpuPct() {
        throw new UnsupportedOperationException("IFMEWorkspace.getAvgCpuPct");
    }

    @Override
    public long getAvgCpuTime() {
        throw new UnsupportedOperationException("IFMEWorkspace.getAvgCpuTime");
    }

    @Override
    public long getAvgElapsedTime() {
        throw new UnsupportedOperationException("IFMEWorkspace.getAvgElapsedTime");
    }

    @Override
    public long getAvgPeakMemUsage() {
        throw new UnsupportedOperationException("IFMEWorkspace.getAvgPeakMemUsage");
    }

    @Override
    public long getBuildNumber() {
        throw new UnsupportedOperationException("IFMEWorkspace.getBuildNumber");
    }

    @Override
    public String getCategory() {
        throw new UnsupportedOperationException("IFMEWorkspace.getCategory");
    }

    @Override
    public String getDescription() {
        throw new UnsupportedOperationException("IFMEWorkspace.getDescription");
    }

    @Override
    public long getFileSize() {
        throw new UnsupportedOperationException("IFMEWorkspace.getFileSize");
    }

    @Override
    public String getHistory() {
        throw new UnsupportedOperationException("IFMEWorkspace.getHistory");
    }

    @Override
    public boolean getIsEnabled() {
        throw new UnsupportedOperationException("IFMEWorkspace.getIsEnabled");
    }

    @Override
    public Date getLastPublishDate() {
        throw new UnsupportedOperationException("IFMEWorkspace.getLastPublishDate");
    }

    @Override
    public String getLastSaveBuild() {
        throw new UnsupportedOperationException("IFMEWorkspace.getLastSaveBuild");
    }

    @Override
    public Date getLastSaveDate() {
        throw new UnsupportedOperationException("IFMEWorkspace.getLastSaveDate");
    }

    @Override
    public String getLegalTermsConditions() {
        throw new UnsupportedOperationException("IFMEWorkspace.getLegalTermsConditions");
    }

    @Override
    public List<?> getResources() {
        throw new UnsupportedOperationException("IFMEWorkspace.getResources");
    }

    @Override
    public String getRequirements() {
        throw new UnsupportedOperationException("IFMEWorkspace.getRequirements");
    }

    @Override
    public String getRequirementsKeyword() {
        throw new UnsupportedOperationException("IFMEWorkspace.getRequirementsKeyword");
    }

    @Override
    public String getTitle() {
        throw new UnsupportedOperationException("IFMEWorkspace.getTitle");
    }

    @Override
    public long getTotalRuns() {
        throw new UnsupportedOperationException("IFMEWorkspace.getTotalRuns");
    }

    @Override
    public String getUsage() {
        throw new UnsupportedOperationException("IFMEWorkspace.getUsage");
    }

    @Override
    public String getUserName() {
        throw new UnsupportedOperationException("IFMEWorkspace.getUserName");
    }

    @Override
    public void updatePropertyAccessor(IFMEPropertyAccessor original) {
        throw new UnsupportedOperationException("IFMEWorkspace.updatePropertyAccessor");
    }
}
