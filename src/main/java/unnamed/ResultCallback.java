package unnamed;

/** Answer of the customer-service chat SDK's start-up (MQConfig.init). */
public interface ResultCallback {

    void onSuccess(String companyId);

    void onFailure(int code, String message);
}
