/*
 * Reads the sign-up details from the launching intent and adds a CreateUserFragment built from
 * them. It chooses between a plain email path and a social onboarding path that also passes the
 * names and the login provider. Two static startActivity overloads build the matching intents.
 */
package com.norrodor.android.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.norrodor.android.R;
import com.norrodor.android.ui.fragments.authentication.CreateUserFragment;
import com.norrodor.android.util.ActivityUtils;
import com.norrodor.android.util.nTask;

/**
 * Activity that hosts the user creation fragment.
 */
public class CreateUserActivity extends AppCompatActivity {
    /**
     * The intent's data URI as a string, or null when the intent carries none; it is handed to the
     * fragment as its key argument.
     */
    String intentUri;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Called before setContentView, so any theme it applies is in place when the layout
        // inflates.
        nTask.setSystemDefaultTheme(this);
        setContentView(R.layout.activity_create_user);

        String email = getIntent() != null ? getIntent().getStringExtra("email") : "";
        String firstName = "";
        String lastName = "";
        String loginProvider = "";
        boolean onboardingSocial = false;
        // The social extras are read only when a loginProvider extra exists; otherwise the names
        // and provider stay empty and onboardingSocial stays false.
        if (getIntent().getStringExtra("loginProvider") != null) {
            firstName = getIntent().getStringExtra("firstName");
            lastName = getIntent().getStringExtra("lastName");
            loginProvider = getIntent().getStringExtra("loginProvider");
            onboardingSocial = getIntent().getBooleanExtra("onboardingSocial", false);
        }
        if (getIntent().getData() != null)
            intentUri = getIntent().getData().toString();
        // The path depends on onboardingSocial alone, so an intent from the six-argument overload
        // with onboardingSocial false drops the names and provider and takes the plain path.
        if (onboardingSocial) {
            initOnboarding(intentUri, email, firstName, lastName, loginProvider, onboardingSocial);
        } else {
            init(intentUri, email);
        }
    }

    public static void startActivity(Context context, String email) {
        Intent intent = new Intent(context, CreateUserActivity.class);
        intent.putExtra("email", email);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String email, String firstName, String lastName, String loginProvider, boolean onboardingSocial) {
        Intent intent = new Intent(context, CreateUserActivity.class);
        intent.putExtra("email", email);
        intent.putExtra("firstName", firstName);
        intent.putExtra("lastName", lastName);
        intent.putExtra("loginProvider", loginProvider);
        intent.putExtra("onboardingSocial", onboardingSocial);
        context.startActivity(intent);
    }


    private void init(String key, String email) {
        // The plain path passes false and empty strings for the names and the provider.
        CreateUserFragment createUserFragment = CreateUserFragment.newInstance(key, email, false, "", "", "");
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), createUserFragment, R.id.frame_layout_content_createuser, "createUser");
    }

    private void initOnboarding(String key, String email, String firstName, String lastName, String loginProvider, boolean onboardingSocial) {
        CreateUserFragment createUserFragment = CreateUserFragment.newInstance(key, email, onboardingSocial, firstName, lastName, loginProvider);
        ActivityUtils.addFragmentToActivity(getSupportFragmentManager(), createUserFragment, R.id.frame_layout_content_createuser, "createUser");
    }

    @Override
    public void onBackPressed() {
        // finish() closes the activity even when the super call only popped a fragment back-stack
        // entry.
        super.onBackPressed();
        finish();
    }
}
