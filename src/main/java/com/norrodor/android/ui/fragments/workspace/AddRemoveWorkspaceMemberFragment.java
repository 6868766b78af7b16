/*
 * Lets the user find workspace members by search, or type an email, and sends the collected ids
 * and emails as invitations for one team. Text changes in the email field are debounced and pushed
 * into publishSubject, whose pipeline calls the search endpoint and hands each result list to the
 * search observer. That observer refills the adapter's list and shows an invite prompt when
 * nothing matched. The adapter reports picked members through a callback that appends to
 * listOfIds, and the add and send buttons pass that list to random, which posts it with the team
 * id. Success notifies the static callBack and leaves the screen; a 401 clears the stored session
 * and restarts at PagerActivity.
 */
package com.norrodor.android.ui.fragments.workspace;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent;
import com.norrodor.android.Interfaces.CallBackList;
import com.norrodor.android.R;
import com.norrodor.android.core.addremoveworkspacemembers.AddRemoveWorkspaceMembersContract;
import com.norrodor.android.core.addremoveworkspacemembers.AddremeoveWorkspaceMembersPresenter;
import com.norrodor.android.model.WorkspaceMembersList;
import com.norrodor.android.network.ApiClient;
import com.norrodor.android.network.ApiInterface;
import com.norrodor.android.ui.activities.DashboardActivity;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.ui.activities.PagerActivity;
import com.norrodor.android.ui.adapters.AddRemoveWorkspaceMemberAdapter;
import com.norrodor.android.util.SharedPrefUtils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddRemoveWorkspaceMemberFragment extends NTaskBaseFragment
        implements AddRemoveWorkspaceMembersContract.View, View.OnClickListener {

    /**
     * Static, so every instance shares the callback from the most recent newInstance call; random
     * calls it after a successful invite.
     */
    public static CallBack callBack;
    private static final String KEY = "teamId";
    private EditText workspaceMemberName;
    private AddRemoveWorkspaceMembersContract.Presenter presenter;
    private RecyclerView workspacesMembersList;
    private AddRemoveWorkspaceMemberAdapter addMemberAdapter;
    private String teamId;
    private ImageView addMember;
    private CallBackList listOfMembers;
    private Button sendInvite;
    private ProgressDialog loadingDialog;
    /**
     * Ids of picked members and typed emails together, in the order added. Nothing is ever
     * removed, so each request sends everything added so far.
     */
    private ArrayList<String> listOfIds = new ArrayList<>();
    private ApiInterface apiService;
    private List<WorkspaceMembersList> allMemberData = new ArrayList<>();
    private TextView addNewMember;

    private CompositeDisposable disposable = new CompositeDisposable();

    /**
     * Carries query text from the text-change watcher into the search pipeline built in init.
     */
    private PublishSubject<String> publishSubject = PublishSubject.create();

    public static AddRemoveWorkspaceMemberFragment newInstance(String teamId, CallBack callBackk) {
        Bundle args = new Bundle();
        callBack = callBackk;
        args.putString(KEY, teamId);
        AddRemoveWorkspaceMemberFragment fragment = new AddRemoveWorkspaceMemberFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_remove_workspace_member, container, false);
        bindViews(view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // teamId is read before init so it is already set when a button click reaches random.
        if (getArguments() != null) {
            teamId = getArguments().getString(KEY);
        }
        init();
    }

    @Override
    protected void init() {
        sendInvite.setOnClickListener(this);
        ((DashboardActivity) getActivity()).enableFab(false);
        // Adapter callback: only member ids are kept, while mobiles, titles and designations are
        // ignored. A null id list is skipped, and ids already present are appended again.
        listOfMembers = new CallBackList() {
            @Override
            public void onClickListener(ArrayList<String> memberIds,
                                        ArrayList<String> mobiles, ArrayList<String> companyTitle,
                                        ArrayList<String> companyDesignation) {
                if (memberIds != null) {
                    listOfIds.addAll(memberIds);
                }
            }
        };
        presenter = new AddremeoveWorkspaceMembersPresenter(this);
        addMember.setOnClickListener(this);

        // allMemberData is the list the search observer clears and refills before calling
        // notifyDataSetChanged.
        addMemberAdapter = new AddRemoveWorkspaceMemberAdapter(getActivity(), allMemberData, listOfMembers);
        workspacesMembersList.setAdapter(addMemberAdapter);
        apiService = ApiClient.getClient().create(ApiInterface.class);

        //searching
        DisposableObserver<List<WorkspaceMembersList>> disposableObserver = getSearchObserver();

        // Debounce plus distinctUntilChanged skip repeated queries. switchMapSingle drops an
        // in-flight search once a newer query arrives, so only the latest results reach the
        // observer. The access token is read for every query. A failed search shows a message and
        // ends only its own query, so the next query is still searched.
        disposable.add(publishSubject.debounce(300, TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .switchMapSingle(query -> {
                    // Request body for one search: sq holds the query, and isCorporateUser goes as
                    // the string "false". distinctUntilChanged compares only with the previous
                    // query, so typing ann, then anna, then ann again searches ann twice.
                    HashMap<String, Object> body = new HashMap<>();
                    body.put("sq", query);
                    body.put("isCorporateUser", "false");
                    return apiService.searchWorkspaceMembers("Bearer " + new SharedPrefUtils(getActivity()).getString("loginAccessToken"), body)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnError(e -> Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show())
                            .onErrorResumeNext(Single.never());
                })
                .subscribeWith(disposableObserver));

        // skipInitialValue keeps the field's starting text from triggering a search. This stream
        // and the subject pipeline each debounce by 300 ms, so a search starts only after about
        // 600 ms without typing.
        disposable.add(RxTextView.textChangeEvents(workspaceMemberName)
                .skipInitialValue()
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(searchContactsTextWatcher()));

        disposable.add(disposableObserver);
    }

    @Override
    protected void bindViews(View view) {
        workspacesMembersList = view.findViewById(R.id.recyclerview_assignees_workspace);
        LinearLayoutManager layoutManager = new LinearLayoutManager(view.getContext());
        workspacesMembersList.setLayoutManager(layoutManager);
        workspaceMemberName = view.findViewById(R.id.newworkspace_member_email);
        addNewMember = view.findViewById(R.id.no_member_found);
        addMember = view.findViewById(R.id.add_member);
        sendInvite = view.findViewById(R.id.send_invite);
    }

    private DisposableObserver<List<WorkspaceMembersList>> getSearchObserver() {
        return new DisposableObserver<List<WorkspaceMembersList>>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull List<WorkspaceMembersList> workspaceMembersLists) {
                // Results replace the previous list instead of being merged. An empty result shows
                // the invite label with the typed text in quotes, plus the add icon that sends
                // that email; any match hides both.
                allMemberData.clear();
                allMemberData.addAll(workspaceMembersLists);
                if (workspaceMembersLists.size() <= 0) {
                    addNewMember.setVisibility(View.VISIBLE);
                    addMember.setVisibility(View.VISIBLE);
                    addNewMember.setText("Invite  \"" + workspaceMemberName.getText().toString() + "\"");
                } else {
                    addNewMember.setVisibility(View.GONE);
                    addMember.setVisibility(View.GONE);
                }
                addMemberAdapter.notifyDataSetChanged();
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    private DisposableObserver<TextViewTextChangeEvent> searchContactsTextWatcher() {
        return new DisposableObserver<TextViewTextChangeEvent>() {
            @Override
            public void onNext(@io.reactivex.annotations.NonNull TextViewTextChangeEvent textViewTextChangeEvent) {
                // Only the text is forwarded; the subject's debounce and distinct filter decide
                // whether it is searched.
                publishSubject.onNext(textViewTextChangeEvent.text().toString());
            }

            @Override
            public void onError(@io.reactivex.annotations.NonNull Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        };
    }

    @Override
    public void onGettingMembersListFailure() {

    }

    @Override
    public void onGettingMembersListSuccess(List<WorkspaceMembersList> workspaceMembersList) {
    }

    @Override
    public void onClick(View v) {
        // add_member appends the typed email and sends the whole listOfIds at once, so members
        // picked earlier go in the same request. send_invite sends only what is already in the
        // list. In both cases the progress dialog is shown right after the request is queued and
        // is dismissed in random's callbacks.
        final int id = v.getId();
        if (id == R.id.add_member) {

            // The text is checked as typed, without trimming, so leading or trailing spaces make
            // it invalid and nothing is added or sent.
            if (isValidEmail(workspaceMemberName.getText().toString())) {
                listOfIds.add(workspaceMemberName.getText().toString());
                random(teamId, listOfIds);
                loadingDialog = ProgressDialog.show(getActivity(), "", "Adding...", false,
                        false);
            } else {
                Toast.makeText(getActivity(), "Invalid Email", Toast.LENGTH_SHORT).show();
            }

        } else if (id == R.id.send_invite) {
            if (listOfIds.size() > 0) {
                random(teamId, listOfIds);
                loadingDialog = ProgressDialog.show(getActivity(), "", "Adding...", false,
                        false);
            } else {
                Toast.makeText(getActivity(), "Please add atleast one member", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Uses Android's Patterns.EMAIL_ADDRESS with matches(), so the whole text must be an address,
     * not just contain one.
     */
    private boolean isValidEmail(CharSequence target) {
        return Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    /**
     * Posts listOfIds as invitationEmails and the team id as companyId, with the stored access
     * token as a bearer header. Retrofit's enqueue delivers the callback on the main thread.
     */
    public void random(String teamId, ArrayList<String> listOfIds) {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        HashMap<String, Object> paramObject = new HashMap<>();
        paramObject.put("invitationEmails", listOfIds);
        paramObject.put("companyId", teamId);
        Call<JsonArray> call1 = apiInterface.addWorkspaceMembers(
                "Bearer " +
                        new SharedPrefUtils(getActivity()).getString("loginAccessToken"),
                paramObject);
        call1.enqueue(new Callback<JsonArray>() {
            @Override
            public void onResponse(Call<JsonArray> call, Response<JsonArray> response) {
                int code = response.code();
                // Only exactly 200 counts as success; any other code except 401 takes the failure
                // branch. On success the fragment reports its team id, clears the field, steps
                // back, and then removes itself in a new transaction.
                if (code == 200) {
                    loadingDialog.dismiss();
                    Toast.makeText(getActivity(), "Invitation sent Successfully", Toast.LENGTH_SHORT).show();
                    callBack.AddRem(AddRemoveWorkspaceMemberFragment.this.teamId);
                    workspaceMemberName.setText("");
                    getActivity().onBackPressed();
                    FragmentTransaction frgTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    frgTransaction.remove(AddRemoveWorkspaceMemberFragment.this).commit();
                } else if (response.code() == 401) {
                    // The stored token was rejected: tokens and the logged-in flag are reset, all
                    // preferences are cleared, the user is sent to PagerActivity and this activity
                    // finishes. Any exception in this branch is swallowed.
                    try {
                        new SharedPrefUtils(getActivity()).saveString("loginAccessToken", "");
                        new SharedPrefUtils(getActivity()).saveString("refreshToken", "");
                        new SharedPrefUtils(getActivity()).saveBoolean("isloggedin", false);
                        new SharedPrefUtils(getActivity()).clear();

                        PagerActivity.startActivity(getActivity());
                        getActivity().finish();

                    } catch (Exception ignored) {
                    }
                } else {
                    loadingDialog.dismiss();
                    Toast.makeText(getActivity(), "Invite sending Failed", Toast.LENGTH_SHORT).show();
                }
            }

            // Network or conversion failures end the same way as a non-200 response.
            @Override
            public void onFailure(Call<JsonArray> call, Throwable t) {
                loadingDialog.dismiss();
                Toast.makeText(getActivity(), "Invite sending Failed", Toast.LENGTH_SHORT).show();
            }
        });
    }


    /**
     * Pops the entry at entryIndex and every entry above it in one step. An index at or beyond the
     * entry count returns with nothing popped. Example: with 3 entries and index 1, entries 1 and
     * 2 are popped and entry 0 stays.
     */
    public void popBackStackTillEntry(int entryIndex) {
        if (getActivity().getSupportFragmentManager() == null) {
            return;
        }
        if (getActivity().getSupportFragmentManager().getBackStackEntryCount() <= entryIndex) {
            return;
        }
        FragmentManager.BackStackEntry entry = getActivity().getSupportFragmentManager().getBackStackEntryAt(entryIndex);
        if (entry != null) {
            getActivity().getSupportFragmentManager().popBackStackImmediate(entry.getId(), FragmentManager.POP_BACK_STACK_INCLUSIVE);
        }
    }

    /**
     * Implemented by the caller of newInstance; AddRem receives the team id after the server
     * answers the invite with status 200.
     */
    public interface CallBack {
        void AddRem(String teamId);
    }
}
