package COM.elrolix.fmeserver.api.licensing;

/**
 * The pay-as-you-go credit of the server, in hours of dynamic engine time.
 */
public interface IFMEDynamicEngineCredit {
    double getRemainingHours();

    double getUsedHours();
}
