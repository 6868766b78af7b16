/*
 * Walks a new user from the launch screen through the e-mail step, the mailed sign-up link, the
 * profile and names, and the work questions, then finishes onboarding and reads what the backend
 * stored. The dropdown question is answered through its picker dialog and the size question
 * through a chip. The test then checks that each answer was saved under its question id as a
 * one-element array.
 */
package com.norrodor.android.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.norrodor.android.R;
import com.norrodor.android.testing.App;
import com.norrodor.android.ui.activities.CreateUserActivity;
import com.norrodor.android.ui.fragments.authentication.AboutWorkOnboardingFragment;
import com.norrodor.android.ui.fragments.authentication.InviteMembersOnboarding;
import com.norrodor.android.ui.fragments.authentication.onboarding.VerifyEmailFragment;
import com.norrodor.backend.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/** A9: the "about your work" questions during sign-up; the answers are saved with the new account. */
@RunWith(RobolectricTestRunner.class)
public class AboutWorkTest {

    @Test
    public void answersAreSavedWithTheNewAccount() {
        String email = "quinn.q@example.com";
        Activity pager = App.launch();
        App.click(pager, R.id.buttonContinueWith);
        Activity login = App.next(pager);
        Fragment emailStep = App.fragment(login, R.id.frame_layout_content_login);
        App.type(emailStep.getView(), R.id.email, email);
        emailStep.getView().findViewById(R.id.email_sign_in_button).performClick();
        Auth.waitForScreen(login, R.id.frame_layout_content_login, VerifyEmailFragment.class);
        // The link is built as the sign-up mail's would be, with the code the backend stored for
        // this address. openLink also checks that CreateUserActivity alone handles it.
        Activity create = Auth.openLink(CreateUserActivity.class, "https://app.tasks.example/welcome/createprofile?email="
                + Uri.encode(email) + "&code=" + App.backend().store.codes.get(email));
        // The profile form is filled only after the backend has marked the sign-up as verified by
        // the link.
        App.waitFor("the link check", () -> App.backend().store.get("signups", email).has("linkVerified"));
        Auth.profileAndNames(create, "Quinn Quest", "Quest#2024x", "Quest Co", "Research");

        AboutWorkOnboardingFragment about = Auth.waitForScreen(create, Auth.CREATE, AboutWorkOnboardingFragment.class);
        RecyclerView questions = about.getView().findViewById(R.id.recyclerViewQuestions);
        // Both the adapter count and the laid-out child count must reach 2, since getChildAt(0)
        // below needs the bound row.
        App.waitFor("the questions", () -> questions.getAdapter().getItemCount() == 2 && questions.getChildCount() == 2);
        assertTrue(App.texts(create).contains("What kind of work do you do?"));
        assertTrue(App.texts(create).contains("How many people work with you?"));

        // the dropdown question: its picker, then an option
        questions.getChildAt(0).findViewById(R.id.RelaltiveLayoutSelectDropDown).performClick();
        // The picker is found by its fragment tag, which is the question text itself.
        DialogFragment picker = Auth.dialog(create, "What kind of work do you do?");
        RecyclerView options = picker.getDialog().findViewById(R.id.RecyclerViewCustomDropDown);
        App.waitFor("the options", () -> App.withText(options, "Marketing") != null);
        ((View) App.withText(options, "Marketing").getParent()).performClick();
        App.idle();
        // The choice counts only once the first question's row shows Marketing.
        App.waitFor("the chosen value", () -> App.withText(questions.getChildAt(0), "Marketing") != null);
        // the multiple-choice question: a chip
        App.withText(questions, "2-10").performClick();
        App.idle();

        about.getView().findViewById(R.id.ButtonContinue).performClick();
        InviteMembersOnboarding invite = Auth.waitForScreen(create, Auth.CREATE, InviteMembersOnboarding.class);
        // Nobody is invited here; getStarted then waits for the Welcome screen before tapping Get
        // started.
        invite.getView().findViewById(R.id.addmember).performClick();
        Auth.getStarted(create, Auth.CREATE);

        Store s = App.backend().store;
        // Work details are stored per user id. Each entry's answer array is read as JSON text, so
        // a single choice reads ["Marketing"].
        JsonArray saved = s.get("workdetails", s.userByName(email).id).getAsJsonArray("workDetail");
        Map<String, String> answers = new HashMap<>();
        for (JsonElement e : saved)
            answers.put(e.getAsJsonObject().get("questionId").getAsString(), e.getAsJsonObject().getAsJsonArray("answer").toString());
        // Comparing the whole array text also proves exactly one answer was saved for each
        // question.
        assertEquals("[\"Marketing\"]", answers.get("q-work"));
        assertEquals("[\"2-10\"]", answers.get("q-size"));
    }
}
