package COM.elrolix.fmeserver.api.automation;

import java.util.Optional;

/**
 * How an automation node retries a failed action; a value left null is not set.
 */
public class FMERetryPolicy implements IFMERetryPolicy {
    private final PolicyType type_;
    private final Integer maxAttempts_;
    private final Integer waitDuration_;
    private final Integer maxWaitDuration_;
    private final Double backoffMultiplier_;
    private final Integer randomizationFactor_;

    public FMERetryPolicy(PolicyType type, Integer maxAttempts, Integer waitDuration, Integer maxWaitDuration,
                          Double backoffMultiplier, Integer randomizationFactor) {
        type_ = type;
        maxAttempts_ = maxAttempts;
        waitDuration_ = waitDuration;
        maxWaitDuration_ = maxWaitDuration;
        backoffMultiplier_ = backoffMultiplier;
        randomizationFactor_ = randomizationFactor;
    }

    @Override
    public PolicyType getType() {
        return type_;
    }

    @Override
    public Optional<Integer> getMaxAttempts() {
        return Optional.ofNullable(maxAttempts_);
    }

    @Override
    public Optional<Integer> getWaitDuration() {
        return Optional.ofNullable(waitDuration_);
    }

    @Override
    public Optional<Integer> getMaxWaitDuration() {
        return Optional.ofNullable(maxWaitDuration_);
    }

    @Override
    public Optional<Double> getBackoffMultiplier() {
        return Optional.ofNullable(backoffMultiplier_);
    }

    @Override
    public Optional<Integer> getRandomizationFactor() {
        return Optional.ofNullable(randomizationFactor_);
    }
}
