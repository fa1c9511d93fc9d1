package unnamed;

public class AuthPayload extends BasePayload {

    public String getToken() {
        return token;
    }

    public UserProfile getUser() {
        return user;
    }

    /**
     * The token and the user are both read from the same JSON object.
     */
    @JsonField(name = "token")
    private String token;

    @JsonField(name = "user")
    private UserProfile user;

}
