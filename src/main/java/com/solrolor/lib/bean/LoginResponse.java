package com.solrolor.lib.bean;

/** Answer of the code request, login and account deletion (status 0 = done); a login's uid and token make the session. */
public class LoginResponse {
    private int status;
    private String message;
    private String uid;
    private String token;
    private String username;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getUsername() {
        return username;
    }

    /** A session is alive while it holds a uid and a token (logging out clears both). */
    public boolean isAlive() {
        return uid != null && !uid.isEmpty() && token != null && !token.isEmpty();
    }
}
