package session;

/** The session's token: set by log in, sent by the request interceptor, handed to the web pages. */
public final class TokenHolder {
    public static String token = "";

    private TokenHolder() {
    }
}
