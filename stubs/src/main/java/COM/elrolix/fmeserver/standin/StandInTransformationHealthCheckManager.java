package COM.elrolix.fmeserver.standin;

import COM.elrolix.fmeserver.Configuration;
import COM.elrolix.fmeserver.api.management.transformation.IFMEHealthInfo;
import COM.elrolix.fmeserver.api.management.transformation.IFMETransformationHealthCheckManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the FME Server core's health check manager (in memory). The core is live once it has its
 * settings; it is ready when, besides, the folders it keeps repositories (REPOSITORY_HOME) and job logs
 * (LOGS_HOME) in exist.
 */
public class StandInTransformationHealthCheckManager implements IFMETransformationHealthCheckManager {
    @Override
    public IFMEHealthInfo getHealthInfo(IFMEHealthInfo.Type type) {
        Configuration configuration = Configuration.configuration();
        List<String> problems = new ArrayList<>();
        if (configuration == null) {
            problems.add("the core has no settings");
        } else if (type == IFMEHealthInfo.Type.READY) {
            checkFolder("REPOSITORY_HOME", configuration.getOptStringOrDefault(Configuration.PropertyKey.REPOSITORY_HOME, null), problems);
            checkFolder("LOGS_HOME", configuration.logHome(), problems);
        }
        return new HealthInfo(problems.isEmpty(), problems.isEmpty() ? "ok" : String.join("; ", problems));
    }

    private static void checkFolder(String setting, String path, List<String> problems) {
        if (path == null) {
            problems.add(setting + " is not set");
        } else if (!new File(path).isDirectory()) {
            problems.add(setting + " is not a folder: " + path);
        }
    }

    private static class HealthInfo implements IFMEHealthInfo {
        private final boolean healthy_;
        private final String status_;

        HealthInfo(boolean healthy, String status) {
            healthy_ = healthy;
            status_ = status;
        }

        @Override
        public boolean isHealthy() {
            return healthy_;
        }

        @Override
        public String getStatus() {
            return status_;
        }
    }
}
