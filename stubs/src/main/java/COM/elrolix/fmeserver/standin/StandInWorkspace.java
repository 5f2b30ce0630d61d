package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.FMEGuiLineParser;
import COM.elrolix.fmeserver.api.FMEPropertyAccessor;
import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMECustomFormat;
import COM.elrolix.fmeserver.api.IFMECustomTransformer;
import COM.elrolix.fmeserver.api.IFMEDataset;
import COM.elrolix.fmeserver.api.IFMEJob;
import COM.elrolix.fmeserver.api.IFMEParameter;
import COM.elrolix.fmeserver.api.IFMEPropertyAccessor;
import COM.elrolix.fmeserver.api.IFMETemplate;
import COM.elrolix.fmeserver.api.IFMEWorkspace;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.ToLongFunction;

/**
 * Stands in for a workspace the FME Server core keeps in a repository, read from the item's file. The lines it reads:
 * <pre>
 * GUI [flags] TYPE NAME [config] Prompt      a published parameter (read with {@link FMEGuiLineParser})
 * DEFAULT_MACRO NAME value                   the default value of a parameter
 * PROPERTY category name value               a property of the workspace
 * SOURCE_DATASET keyword dataset             a dataset the reader {@code keyword} reads (a file or an http URL;
 * DESTINATION_DATASET keyword dataset        {@code $(NAME)} in it stands for the value of a published parameter)
 * </pre>
 * A dataset has the property {@code KEYWORD_SUFFIX/keyword} (its dataset as value). A line {@code KEY text} whose
 * KEY is one of {@link #kHeader} describes the workspace (the getter of that name answers it). Other lines are ignored.
 * Its size and dates are its file's (published: created; saved: last modified), its resources the datasets that
 * are files of its repository, its metrics those of its repository's jobs that ended since its metrics were reset.
 * Custom formats, custom transformers and templates are read the same way.
 * A method no job reaches yet throws {@link UnsupportedOperationException} naming itself.
 */
class StandInWorkspace implements IFMEWorkspace, IFMECustomFormat, IFMECustomTransformer, IFMETemplate {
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

    /** The keys of the lines that describe the workspace. */
    private static final Set<String> kHeader = Set.of("TITLE", "DESCRIPTION", "CATEGORY", "USAGE", "HISTORY", "REQUIREMENTS",
            "REQUIREMENTS_KEYWORD", "LEGAL_TERMS_CONDITIONS", "USER_NAME", "LAST_SAVE_BUILD", "BUILD_NUMBER", "ENABLED");

    private final String name_;
    private final Path file_;
    private final BasicFileAttributes attributes_;
    private final Map<String, String> header_ = new HashMap<>();
    private final List<IFMEParameter> parameters_ = new ArrayList<>();
    private final IFMEPropertyAccessor properties_ = new FMEPropertyAccessor();
    private final List<IFMEDataset> sources_ = new ArrayList<>();
    private final List<IFMEDataset> destinations_ = new ArrayList<>();

    private StandInWorkspace(String name, Path file, BasicFileAttributes attributes) {
        name_ = name;
        file_ = file;
        attributes_ = attributes;
    }

    static StandInWorkspace read(String name, Path file) throws FMEServerException {
        List<String> lines;
        BasicFileAttributes attributes;
        try {
            lines = Files.readAllLines(file, StandardCharsets.UTF_8);
            attributes = Files.readAttributes(file, BasicFileAttributes.class);
        } catch (IOException e) {
            throw new FMEServerException(FMEServerException.FMEServerExceptionType.GENERAL, "Unable to read the workspace \"" + name + "\": " + e.getMessage());
        }
        StandInWorkspace workspace = new StandInWorkspace(name, file, attributes);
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
                    if (kHeader.contains(words[0])) {
                        workspace.header_.put(words[0], trimmed.substring(words[0].length()).trim());
                    }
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

    /** The jobs of this workspace that ended since its metrics were reset. */
    private List<IFMEJob> runs() {
        String repository = file_.getParent().getFileName().toString();
        long first;
        synchronized (StandInRepositoryManager.items_) {
            StandInRepositoryManager.ItemRecord record = StandInRepositoryManager.items_.get(repository + "/" + name_);
            first = record == null ? 0 : record.firstJob;
        }
        synchronized (StandInTransformationManager.jobs_) {
            return StandInTransformationManager.jobs_.values().stream().filter(job -> job.getID() >= first && job.getJobStatus().isFinished()
                    && repository.equals(job.getRepositoryName()) && name_.equals(job.getWorkspaceName())).toList();
        }
    }

    private long average(ToLongFunction<IFMEJob> measure) {
        return (long) runs().stream().mapToLong(measure).average().orElse(0);
    }

    @Override
    public double getAvgCpuPct() {
        return runs().stream().mapToDouble(IFMEJob::getCpuPct).average().orElse(0);
    }

    @Override
    public long getAvgCpuTime() {
        return average(IFMEJob::getCpuTime);
    }

    @Override
    public long getAvgElapsedTime() {
        return average(IFMEJob::getElapsedTime);
    }

    @Override
    public long getAvgPeakMemUsage() {
        return average(IFMEJob::getPeakMemUsage);
    }

    @Override
    public long getBuildNumber() {
        String build = header_.get("BUILD_NUMBER");
        return build == null || !build.matches("\\d{1,18}") ? 0 : Long.parseLong(build);
    }

    @Override
    public String getCategory() {
        return header_.get("CATEGORY");
    }

    @Override
    public String getDescription() {
        return header_.get("DESCRIPTION");
    }

    @Override
    public long getFileSize() {
        return attributes_.size();
    }

    @Override
    public String getHistory() {
        return header_.get("HISTORY");
    }

    @Override
    public boolean getIsEnabled() {
        return !"false".equalsIgnoreCase(header_.get("ENABLED"));
    }

    @Override
    public Date getLastPublishDate() {
        return new Date(attributes_.creationTime().toMillis());
    }

    @Override
    public String getLastSaveBuild() {
        return header_.get("LAST_SAVE_BUILD");
    }

    @Override
    public Date getLastSaveDate() {
        return new Date(attributes_.lastModifiedTime().toMillis());
    }

    @Override
    public String getLegalTermsConditions() {
        return header_.get("LEGAL_TERMS_CONDITIONS");
    }

    /** The names of its datasets that are files of its repository. */
    @Override
    public List<?> getResources() {
        List<String> resources = new ArrayList<>();
        List<IFMEDataset> datasets = new ArrayList<>(sources_);
        datasets.addAll(destinations_);
        for (IFMEDataset dataset : datasets) {
            Path file = file_.getParent().resolve(dataset.getName()).normalize();
            if (file.getParent().equals(file_.getParent()) && Files.isRegularFile(file) && !resources.contains(dataset.getName())) {
                resources.add(dataset.getName());
            }
        }
        return resources;
    }

    @Override
    public String getRequirements() {
        return header_.get("REQUIREMENTS");
    }

    @Override
    public String getRequirementsKeyword() {
        return header_.get("REQUIREMENTS_KEYWORD");
    }

    @Override
    public String getTitle() {
        return header_.get("TITLE");
    }

    @Override
    public long getTotalRuns() {
        return runs().size();
    }

    @Override
    public String getUsage() {
        return header_.get("USAGE");
    }

    @Override
    public String getUserName() {
        return header_.get("USER_NAME");
    }

    @Override
    public void updatePropertyAccessor(IFMEPropertyAccessor original) {
        throw new UnsupportedOperationException("IFMEWorkspace.updatePropertyAccessor");
    }
}
