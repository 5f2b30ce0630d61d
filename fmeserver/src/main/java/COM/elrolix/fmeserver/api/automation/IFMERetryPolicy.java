package COM.elrolix.fmeserver.api.automation;

import java.util.Optional;

public interface IFMERetryPolicy {
    enum PolicyType { Custom, Default, None }

    Optional<Double> getBackoffMultiplier();
    Optional<Integer> getMaxAttempts();
    Optional<Integer> getMaxWaitDuration();
    Optional<Integer> getRandomizationFactor();
    IFMERetryPolicy.PolicyType getType();
    Optional<Integer> getWaitDuration();
}
