package com.norrodor.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.linkedin.stand_in.LinkedInSignIn;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Social sign-in (Google, Facebook, Apple, LinkedIn), enterprise SSO, the "about your work"
 * questions and the e-mail confirmation resend.
 * Kinds: "externallogins" (id provider|key: userId, email), "pendinglinks" (id provider|key: the
 * e-mail of an existing account the provider vouched for), "ssoconfigs" (id e-mail domain:
 * teamName, isIntuneEnabled; set up by a team admin outside the app), "marketingquestions".
 * LinkedIn's profile API (v2/me, v2/emailAddress on the base-URL setting) answers with the member
 * the LinkedIn stand-in handed the access token to.
 */
public class SignInRoutes {

    static void register(StandInBackend b) {
        // the answer's body status decides the app's path: 200 signed in, 404 no account, 300 duplicate
        b.open("POST", "/api/account/verifyexternallogintokenmobile", r -> {
            String provider = r.need("LoginProvider"), key = r.need("ProviderKey"), email = r.param("Email", "").trim();
            JsonObject link = r.store.get("externallogins", linkId(provider, key));
            if (link != null) return answer(200, AccountRoutes.tokenJson(r.store, r.store.users.get(AccountRoutes.str(link, "userId"))));
            if (email.isEmpty()) throw Request.fail(400, "The provider gave no e-mail address.");
            if (r.store.userByName(email) != null) {
                JsonObject pending = new JsonObject();
                pending.addProperty("id", linkId(provider, key));
                pending.addProperty("email", email);
                r.store.put("pendinglinks", "id", pending);
                return answer(300, null);
            }
            // a sign-up the provider has verified; /api/Account/onboarding or registerexternalmobile completes it
            JsonObject s = new JsonObject();
            s.addProperty("id", email.toLowerCase());
            s.addProperty("email", email);
            s.addProperty("plan", "free");
            s.addProperty("firstName", r.param("FirstName", ""));
            s.addProperty("lastName", r.param("LastName", ""));
            s.addProperty("loginProvider", provider);
            s.addProperty("providerKey", key);
            s.addProperty("linkVerified", true);
            r.store.put("signups", "id", s);
            return answer(404, null);
        });
        b.open("POST", "/api/account/registerexternalmobile", r -> {
            String provider = r.need("LoginProvider"), key = r.need("ProviderKey"), email = r.need("Email").trim();
            JsonObject pending = r.store.get("signups", email.toLowerCase());
            if (r.store.userByName(email) != null) return answer(400, error("This email address is already registered."));
            if (pending == null || !key.equals(AccountRoutes.str(pending, "providerKey")))
                return answer(400, error("Sign in with " + provider + " first."));
            r.store.remove("signups", email.toLowerCase());
            Store.User u = r.store.createUser(email, null, r.store.newGuid(), r.param("FirstName", ""), r.param("LastName", ""));
            u.welcomePending = true;
            u.timeZone = r.param("timeZone", u.timeZone);
            u.country = r.param("country", u.country);
            u.pictureUrl = r.param("pictureUrl", u.pictureUrl).replace("\"", "");
            link(r.store, provider, key, u);
            return answer(200, AccountRoutes.tokenJson(r.store, u));
        });
        b.open("POST", "/api/account/linkexternalaccountmobile", r -> {
            String provider = r.need("LoginProvider"), key = r.need("ProviderKey"), email = r.need("EmailAddress").trim();
            JsonObject pending = r.store.get("pendinglinks", linkId(provider, key));
            Store.User u = r.store.userByName(email);
            if (u == null) return answer(404, error("No account with this email address."));
            if (pending == null || !email.equalsIgnoreCase(AccountRoutes.str(pending, "email")))
                return answer(400, error("Sign in with " + provider + " first."));
            r.store.remove("pendinglinks", linkId(provider, key));
            link(r.store, provider, key, u);
            JsonObject o = answer(200, AccountRoutes.tokenJson(r.store, u));
            o.addProperty("success", true);
            o.addProperty("message", "Your " + provider + " account is linked.");
            return o;
        });

        // LinkedIn's profile API: the member behind the access token (LinkedInSignIn)
        b.open("GET", "/v2/me", r -> {
            LinkedInSignIn.Member m = linkedInMember(r);
            JsonObject o = new JsonObject();
            o.addProperty("id", m.id);
            o.add("firstName", localized(m.firstName));
            o.add("lastName", localized(m.lastName));
            return o;
        });
        // This stub ignores the query string and always includes the resolved "handle~" e-mail,
        // whereas LinkedIn's API takes q=members and returns "handle~" only when the request asks
        // for it through a projection.
        b.open("GET", "/v2/emailAddress", r -> {
            LinkedInSignIn.Member m = linkedInMember(r);
            JsonObject handle = new JsonObject();
            handle.addProperty("emailAddress", m.email);
            JsonObject element = new JsonObject();
            element.addProperty("handle", "urn:li:emailAddress:" + m.id);
            element.add("handle~", handle);
            JsonArray elements = new JsonArray();
            elements.add(element);
            JsonObject o = new JsonObject();
            o.add("elements", elements);
            return o;
        });

        // enterprise SSO: the e-mail domain's configuration, then a token for the signed-in work account
        b.open("GET", "/api/v1/User/GetSSOConfiguration", r -> {
            JsonObject c = r.store.get("ssoconfigs", domain(r.need("userName")));
            JsonObject o = new JsonObject();
            o.addProperty("found", c != null);
            o.addProperty("message", c != null ? AccountRoutes.str(c, "teamName") : "Single sign-on is not set up for this domain.");
            if (c != null) {
                JsonObject data = new JsonObject();
                data.addProperty("isIntuneEnabled", c.has("isIntuneEnabled") && c.get("isIntuneEnabled").getAsBoolean());
                o.add("data", data);
            }
            return o;
        });
        b.open("GET", "/api/Account/generatessotoken", r -> {
            // ssoinfo: Base64 of "userid=<UPN>&state=true", sent unencoded (a '+' arrives as a space)
            String info;
            try {
                info = new String(Base64.getMimeDecoder().decode(r.need("ssoinfo").replace(' ', '+')), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                throw Request.fail(400, "Invalid SSO information.");
            }
            String upn = null;
            for (String pair : info.split("&")) if (pair.startsWith("userid=")) upn = pair.substring(7).trim();
            if (upn == null || r.store.get("ssoconfigs", domain(upn)) == null)
                throw Request.fail(400, "Single sign-on is not set up for this domain.");
            Store.User u = r.store.userByName(upn);
            if (u == null) throw Request.fail(404, "No account for " + upn + ".");
            JsonObject o = new JsonObject();
            o.addProperty("emailStatus", u.emailConfirmed);
            o.addProperty("isEnableSSOSAML", true);
            o.add("token", AccountRoutes.tokenJson(r.store, u));
            return o;
        });
        // the sign-in page of a domain without Intune (SSOFragment's WebView): once the work account is
        // signed in it sends the browser back with ?code= (the ssoinfo that generatessotoken takes)
        b.open("GET", "/api/v1/User/AuthenticateEmail", r -> {
            String upn = r.need("userName").trim();
            if (r.store.get("ssoconfigs", domain(upn)) == null) throw Request.fail(400, "Single sign-on is not set up for this domain.");
            Store.User u = r.store.userByName(upn);
            if (u == null) throw Request.fail(404, "No account for " + upn + ".");
            String code = Base64.getEncoder().encodeToString(("userid=" + u.email + "&state=true").getBytes(StandardCharsets.UTF_8));
            String back = r.backend.baseUrl() + "sso/signedin?code=" + java.net.URLEncoder.encode(code, "UTF-8");
            StandInBackend.Reply page = new StandInBackend.Reply(200, ("<!DOCTYPE html><html><head><meta http-equiv=\"refresh\" content=\"0; url="
                    + back + "\"></head><body><a href=\"" + back + "\">Continue as " + u.email + "</a></body></html>").getBytes(StandardCharsets.UTF_8));
            page.contentType = "text/html; charset=utf-8";
            return page;
        });

        // "about your work": the questions (answers arrive with /api/Account/onboarding as workDetail)
        b.open("GET", "/api/marketingquestion", r -> {
            if (r.store.all("marketingquestions").isEmpty()) for (JsonObject q : defaultQuestions()) r.store.put("marketingquestions", "questionId", q);
            JsonObject o = new JsonObject();
            JsonArray a = new JsonArray();
            for (JsonObject q : r.store.all("marketingquestions")) a.add(q);
            o.add("entities", a);
            return o;
        });

        b.route("POST", "/api/Account/ResendConfirmationEmail", r -> {
            Store.User u = r.me();
            if (u.emailConfirmed) throw Request.fail(400, "Your email address is already confirmed.");
            AccountRoutes.newCode(r.store, u.email);
            return AccountRoutes.ok("A verification email has been sent to " + u.email);
        });
    }

    static String linkId(String provider, String key) {
        return provider.toLowerCase() + "|" + key;
    }

    /** Records that this provider account signs in as the user. */
    public static void link(Store s, String provider, String key, Store.User u) {
        JsonObject l = new JsonObject();
        l.addProperty("id", linkId(provider, key));
        l.addProperty("userId", u.id);
        l.addProperty("email", u.email);
        l.addProperty("loginProvider", provider);
        s.put("externallogins", "id", l);
    }

    static LinkedInSignIn.Member linkedInMember(Request r) {
        LinkedInSignIn.Member m = LinkedInSignIn.member(r.token);
        if (m == null) throw Request.fail(401, "Invalid access token");
        return m;
    }

    /** LinkedIn's localized name: {localized: {en_US: name}, preferredLocale: {country, language}}. */
    static JsonObject localized(String name) {
        // This stub always puts the name under en_US with a preferredLocale of US and English,
        // whereas LinkedIn's profile API keys the localized name by the member's own preferred
        // locale and reports that locale.
        JsonObject names = new JsonObject();
        names.addProperty("en_US", name);
        JsonObject locale = new JsonObject();
        locale.addProperty("country", "US");
        locale.addProperty("language", "en");
        JsonObject o = new JsonObject();
        o.add("localized", names);
        o.add("preferredLocale", locale);
        return o;
    }

    static String domain(String email) {
        return email.substring(email.indexOf('@') + 1).trim().toLowerCase();
    }

    /** model.ExternalLoginModel / SocialMedia / Duplicate: {status, data}. */
    static JsonObject answer(int status, JsonObject data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        if (data != null) o.add("data", data);
        return o;
    }

    static JsonObject error(String message) {
        JsonObject e = new JsonObject();
        e.addProperty("error", message);
        return e;
    }

    static JsonObject[] defaultQuestions() {
        return new JsonObject[]{
                JsonParser.parseString("{questionId:'q-work',label:'What kind of work do you do?',type:'dropdown',settings:{multiSelect:false},"
                        + "values:{data:[{id:'1',value:'Software development'},{id:'2',value:'Marketing'},{id:'3',value:'Operations'},{id:'4',value:'Education'}]}}").getAsJsonObject(),
                JsonParser.parseString("{questionId:'q-size',label:'How many people work with you?',type:'mcq',settings:{multiSelect:false},"
                        + "values:{data:['Just me','2-10','11-50','51+']}}").getAsJsonObject()};
    }
}
