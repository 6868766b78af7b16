// Stand-in for LinkedIn sign-in (LinkedIn's OAuth 2.0 authorization page and token exchange; an outside service, cannot run here).
package com.linkedin.stand_in;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The member who signs in on LinkedIn's page is the one set with {@link #setAccount} (by a test or
 * the start); with none set, the sign-in ends as cancelled. The code handed out is exchanged once
 * for an access token, and LinkedIn's profile for that token is the member's.
 */
public final class LinkedInSignIn {

    public static final class Member {
        public final String id, firstName, lastName, email;

        Member(String id, String firstName, String lastName, String email) {
            this.id = id;
            this.firstName = firstName;
            this.lastName = lastName;
            this.email = email;
        }
    }

    private static volatile Member account;
    private static final Map<String, Member> codes = new ConcurrentHashMap<>();
    private static final Map<String, Member> tokens = new ConcurrentHashMap<>();

    private LinkedInSignIn() {
    }

    public static void setAccount(String id, String firstName, String lastName, String email) {
        account = id == null ? null : new Member(id, firstName, lastName, email);
    }

    /** The authorization code LinkedIn's page redirects with, or null when the sign-in is cancelled. */
    public static String authorize() {
        Member m = account;
        if (m == null) return null;
        String code = UUID.randomUUID().toString();
        codes.put(code, m);
        return code;
    }

    /** The access token for an authorization code (each code once), or null. */
    public static String accessToken(String code) {
        Member m = code == null ? null : codes.remove(code);
        if (m == null) return null;
        String token = UUID.randomUUID().toString();
        tokens.put(token, m);
        return token;
    }

    /** The member an access token belongs to, or null. */
    public static Member member(String accessToken) {
        return accessToken == null ? null : tokens.get(accessToken);
    }
}
