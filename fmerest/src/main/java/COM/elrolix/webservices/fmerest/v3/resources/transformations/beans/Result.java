/*
 * Presents a transformation job result as a marshaled bean by reading each value from the wrapped
 * result every time a getter is called. Most getters catch FMEServerException and return a
 * fallback for that field (0, -1, null or an empty string), so a failed lookup gives a default
 * rather than an exception. The ID getter is the exception: it lets the failure escape. Instances
 * come from create, which maps a null result to null.
 */
package COM.elrolix.webservices.fmerest.v3.resources.transformations.beans;

import COM.elrolix.fmeserver.api.FMEServerException;
import COM.elrolix.fmeserver.api.IFMEServerAPIConstants;
import COM.elrolix.fmeserver.api.IFMETransformationResult;
import COM.elrolix.utility.ds.FormattedDate;
import COM.elrolix.web.marshaling.annotation.CharCase;
import COM.elrolix.web.marshaling.annotation.Marshal;
import COM.elrolix.webservices.CharacterCase;

import com.wordnik.swagger.annotations.ApiAllowableValues;
import com.wordnik.swagger.annotations.ApiModelProperty;

@Marshal(name="result")
public class Result {

    /**
     * Wrapped result that every getter reads from; create never passes null here, but the
     * protected constructor itself does not check.
     */
    private final IFMETransformationResult original_;

    protected Result(IFMETransformationResult original) {
        this.original_ = original;
    }

    /**
     * Returns null for a null input, so callers can pass an absent result straight through without
     * their own guard.
     */
    public static Result create(IFMETransformationResult original) {
        return (null == original) ? null : new Result(original);
    }

    public long getNumFeaturesOutput() {
        try {
            return original_.getLongProperty("NumFeaturesOutput");
        } catch (FMEServerException ex) {
            // A failed lookup reports 0 features, which looks the same as a job that really wrote
            // none.
            return 0;
        }
    }

    @ApiModelProperty(value = "Job success, failure, or other status",
            allowableValues = @ApiAllowableValues(list = {"ABORTED", "SUCCESS", "FME_FAILURE", "JOB_FAILURE" }))
    public IFMEServerAPIConstants.FMEServerJobStatus getStatus() {
        try {
            return original_.getJobStatus();
        } catch (FMEServerException ex) {
            // On failure the status is null, which is not one of the four allowable values listed
            // above.
            return null;
        }
    }

    @ApiModelProperty(value = "This parameter is available for backward compatibility only, and is no longer supported. Use job routing tag priority instead (see /transformations/jobroutes/tags/*).")
    public int getPriority() {
        try {
            return original_.getPriority();
        } catch (FMEServerException ex) {
            // -1 marks a priority that could not be read; any value that is read is returned
            // unchanged.
            return -1;
            
        }
    }

    @CharCase(CharacterCase.LowerCase)
    @ApiModelProperty(value = "Unique identifier for this job", required = true)
    public long getID() throws FMEServerException {
        return original_.getID();
    }

    public String getTimeRequested() {
        try {
            // Each timestamp getter formats on every call, and a lookup failure gives null rather
            // than a formatted string.
            return FormattedDate.formatDateOutput(original_.getTimeRequested());
        } catch (FMEServerException ex) {
            return null;
        }
    }

    public String getTimeStarted() {
        try {
            return FormattedDate.formatDateOutput(original_.getTimeStarted());
        } catch (FMEServerException ex) {
            return null;
        }
    }

    public String getTimeFinished() {
        try {
            return FormattedDate.formatDateOutput(original_.getTimeFinished());
        } catch (FMEServerException ex) {
            return null;
        }
    }

    public int getRequesterResultPort() {
        try {
            return original_.getRequesterResultPort();
        } catch (FMEServerException ex) {
            // -1 signals a port that could not be read, and it cannot be a valid port number.
            return -1;
        }
    }

    public String getRequesterHost() {
        try {
            return original_.getRequesterHost();
        } catch (FMEServerException ex) {
            // Host and status message fall back to an empty string, not null as the time fields
            // do.
            return "";
        }
    }

    public String getStatusMessage() {
        try {
            return original_.getStatusMessage();
        } catch (FMEServerException ex) {
            return "";
        }
    }

    // normalize to null for nonexistent result dataset
    public String getResultDatasetDownloadUrl() {
        String dataDownloadUrl;
        try {
            dataDownloadUrl = original_.getStringProperty("downloadUrl");
        } catch (FMEServerException ex) {
            return null;
        }

        // Only an empty string becomes null here; a null from the lookup passes through as null,
        // and any non-empty value such as a full URL is returned unchanged.
        if(dataDownloadUrl!= null && dataDownloadUrl.isEmpty()){
            return null;
        }
        else{
            return dataDownloadUrl;
        }
    }

}
