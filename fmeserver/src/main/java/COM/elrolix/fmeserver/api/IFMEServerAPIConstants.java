package COM.elrolix.fmeserver.api;

public interface IFMEServerAPIConstants {
    enum FMEServerJobStatus {
        SUBMITTED, QUEUED, PULLED, SUCCESS, FME_FAILURE, JOB_FAILURE, ABORTED;

        /** Whether a job with this status has ended (it will not run any more). */
        public boolean isFinished() {
            return this == SUCCESS || this == FME_FAILURE || this == JOB_FAILURE || this == ABORTED;
        }
    }
}
