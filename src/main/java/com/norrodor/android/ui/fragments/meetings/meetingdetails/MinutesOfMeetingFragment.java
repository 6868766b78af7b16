/*
 * Displays the minutes of one meeting held in a RecentMeetingData model, and lets the user e-mail
 * them, go back, or export them as an .xls file. The fragment must be created through newInstance,
 * which fills the shared static fields and also writes the same values into the arguments, with
 * the meeting stored as Gson JSON. onCreateView binds the views. onActivityCreated then calls
 * init, which restores the statics from the arguments when the meeting is null, fills the header
 * and owner, and builds one RecyclerView per list from copies of the model's lists. The download
 * button asks DownloadExcelPresenter for the export, and the presenter reports back through
 * downloadedAttachment.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.norrodor.android.R;
import com.norrodor.android.core.DownloadExcel.DownloadExcelContract;
import com.norrodor.android.core.DownloadExcel.DownloadExcelPresenter;
import com.norrodor.android.model.Decision;
import com.norrodor.android.model.DiscussionPoint;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.ui.activities.NTaskBaseFragment;
import com.norrodor.android.util.DateUtils;
import com.norrodor.android.util.SharedPrefUtils;
import com.norrodor.android.util.widgets.CircleImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Shows one meeting's minutes: the header, the owner, the attendees, and four lists (agenda,
 * discussion, follow-up, decisions). Everything comes from the static fields that newInstance
 * fills, or, in a screen the system recreates after ending the process, from its arguments.
 */
public class MinutesOfMeetingFragment extends NTaskBaseFragment implements DownloadExcelContract.View{
	public interface Back{
        void backmessage(String message);

    }

    /**
     * Shared by every instance of this class rather than held per fragment; init reads it and
     * refills it from the arguments only when it is null.
     */
    static RecentMeetingData Meetingsdata;
    private HorizontalImageLoader_MeetingDetails imageAdapter;
    private RecyclerView recyclerViewHorizontalImages, agendaItemsList, decisionlist, discussionItemsList, followUpList;
    TextView date, day, title, meeting_time, namecharacter, date_submitted, owner_name;
    CircleImageView owner_image;
    DownloadExcelPresenter presenter;
    /**
     * Submission date, owner name and owner image URL for the header, read by init together with
     * Meetingsdata.
     */
    static String senddate = "", sendimage = "", sendname = "";
    private AgendaAdapter_MOM AgendaAdapter_MOM;
    private DecisionAdapter_MOM decisionadapter;
    private DiscussionAdapter_MOM discussionAdapter;
    private FollowUpAdapter_MOM followUpAdapter;
    private List<Decision> decisionTask = new ArrayList<>();
    private List<FollowUpAction> followup = new ArrayList<>();
    private List<DiscussionPoint> discussionPoints = new ArrayList<>();
    private List<String> agendaDescriptions = new ArrayList<>();
    ImageView email, back, download;

    static Back call;

    /**
     * Handed to AgendaAdapter_MOM as its remove callback; the body is empty, so a remove request
     * from an agenda row changes no list here.
     */
    AgendaMeetingFragment.RemoveItem remove = new AgendaMeetingFragment.RemoveItem() {
        @Override
        public void remove(int position) {

        }
    };

    public MinutesOfMeetingFragment() {

    }

    /**
     * Arguments go into static fields, which init() reads, and into the fragment's arguments, from
     * which init() fills those fields again when they are empty after the process was ended.
     */
    public static MinutesOfMeetingFragment newInstance(RecentMeetingData data, Back c, String date, String name, String image) {
        Meetingsdata = data;
        call = c;
        senddate = date;
        sendname = name;
        sendimage = image;
        // The meeting is stored as a JSON String so it fits in the Bundle; init turns it back into
        // RecentMeetingData with Gson.
        String json= new Gson().toJson(Meetingsdata);
        Log.e("jsonMOMs",json);
        MinutesOfMeetingFragment fragment = new MinutesOfMeetingFragment();
        Bundle args = new Bundle();
        args.putString("meeting", json);
        args.putString("date", date);
        args.putString("name", name);
        args.putString("image", image);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_minutes_of_meeting, container, false);

        // Only finds the views; filling them waits for init, which runs after this method returns.
        bindViews(view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // init writes to the views that onCreateView bound, and onCreateView runs before this
        // callback.
        init();
    }

    @Override
    protected void init() {
    	// A new presenter on each init, with this fragment as its view for the download result.
    	presenter = new DownloadExcelPresenter(this);
        // Null when the static field was never set or was lost with the process; the restore needs
        // the arguments that newInstance sets.
        if (Meetingsdata == null) {
            Meetingsdata = new Gson().fromJson(getArguments().getString("meeting"), RecentMeetingData.class);
            senddate = getArguments().getString("date");
            sendname = getArguments().getString("name");
            sendimage = getArguments().getString("image");
        }
        try {
            // Converts the stored start date from the pattern "MM/dd/yyyy hh:mm:ss a" to a short
            // month and day; if parsing throws, the catch leaves the view as the layout had it.
            date.setText(DateUtils.changeStringFormat(Meetingsdata.getStartDateString(), "MM/dd/yyyy hh:mm:ss a", "MMM dd"));
        } catch (Exception e) {
        }

        try {
            // Same start date, formatted by "EEEE" as the weekday name; each header field has its
            // own try, so one failure does not skip the others.
            day.setText(DateUtils.changeStringFormat(Meetingsdata.getStartDateString(), "MM/dd/yyyy hh:mm:ss a", "EEEE"));
        } catch (Exception e) {
        }

        try {
            title.setText(Meetingsdata.getMeetingName());
            // Builds one line such as "10:00 AM - 11:00 AM AT Room 2" from start time, end time
            // and location.
            meeting_time.setText(Meetingsdata.getStartTime() + " - " + Meetingsdata.getEndTime() + " AT " + Meetingsdata.getLocation());
        } catch (Exception e) {
        }
        date_submitted.setText(senddate);
        try {
            // Shows the first character as an initial, so a name starting with "O" gives "O"; an
            // empty or null name throws inside substring, and the catch leaves the initial unset.
            namecharacter.setText(sendname.substring(0, 1));
        } catch (Exception ignored) {
        }
        // Only a non-empty URL is loaded into owner_image with Glide, without the fade animation,
        // and the view is made visible; otherwise the view keeps its visibility from the layout.
        if (!sendimage.equals("")) {
            Glide.with(getActivity()).load(sendimage).dontAnimate().into(owner_image);
            owner_image.setVisibility(View.VISIBLE);

        }
        owner_name.setText(sendname);
        try {
            // The attendee row is made visible first and scrolls horizontally; its adapter gets
            // both the attendee list and the whole meeting.
            recyclerViewHorizontalImages.setVisibility(View.VISIBLE);
            imageAdapter = new HorizontalImageLoader_MeetingDetails(getActivity(), Meetingsdata.getAttendeeList(), Meetingsdata);
            recyclerViewHorizontalImages.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewHorizontalImages.setItemAnimator(new DefaultItemAnimator());
            recyclerViewHorizontalImages.setAdapter(imageAdapter);
        } catch (Exception ignored) {
        }

        try {
            // Cleared before refilling because init runs again each time the view is recreated,
            // and the field lists outlive the view; without the clear, entries would repeat. Only
            // each agenda's description is kept, so three agendas give three strings.
            agendaDescriptions.clear();
            for (int i = 0; i < Meetingsdata.getMeetingAgendas().size(); i++) {
                agendaDescriptions.add(Meetingsdata.getMeetingAgendas().get(i).getDescription());
            }
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            agendaItemsList.setLayoutManager(layoutManager1);
            AgendaAdapter_MOM = new AgendaAdapter_MOM(getActivity(), agendaDescriptions, remove, Meetingsdata);
            // The RecyclerView is new with each created view, so each list gets a single divider
            // between rows.
            agendaItemsList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));

            agendaItemsList.setAdapter(AgendaAdapter_MOM);

        } catch (Exception ignored) {
        }

        try {
            discussionPoints.clear();
            // Copied item by item into the fragment's own list, which the adapter then shows; a
            // null list from the model throws on size(), and the catch leaves this list without an
            // adapter.
            for (int i = 0; i < Meetingsdata.getDiscussionPoints().size(); i++) {
                discussionPoints.add(Meetingsdata.getDiscussionPoints().get(i));
            }
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            discussionItemsList.setLayoutManager(layoutManager1);
            discussionAdapter = new DiscussionAdapter_MOM(getActivity(), discussionPoints, Meetingsdata);
            discussionItemsList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            discussionItemsList.setAdapter(discussionAdapter);
        } catch (Exception ignored) {
        }

        try {
            followup.clear();
            // Follow-up actions use the same copy pattern; each of the four lists has its own try,
            // so a failure in one leaves the others filled.
            for (int i = 0; i < Meetingsdata.getFollowUpActions().size(); i++) {
                followup.add(Meetingsdata.getFollowUpActions().get(i));
            }
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            followUpList.setLayoutManager(layoutManager1);
            followUpAdapter = new FollowUpAdapter_MOM(getActivity(), followup, Meetingsdata);
            followUpList.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            followUpList.setAdapter(followUpAdapter);

        } catch (Exception ignored) {
        }

        try {
            decisionTask.clear();
            // Decisions are copied the same way into decisionTask.
            for (int i = 0; i < Meetingsdata.getDecisions().size(); i++) {
                decisionTask.add(Meetingsdata.getDecisions().get(i));
            }
            LinearLayoutManager layoutManager1 = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
            decisionlist.setLayoutManager(layoutManager1);
            decisionadapter = new DecisionAdapter_MOM(getActivity(), decisionTask, Meetingsdata);
            decisionlist.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
            decisionlist.setAdapter(decisionadapter);
        } catch (Exception ignored) {
        }

        email.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens the e-mail dialog for the meeting currently in the static field, under the
                // tag "NoticeDialogFragment".
                EmailMinutesOfMeetingsDialogue.newInstance(Meetingsdata).show(getFragmentManager(), "NoticeDialogFragment");

            }
        });


        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Pops this fragment off the activity's back stack, the same step onResume takes
                // for the hardware Back key.
                getActivity().getSupportFragmentManager().popBackStack();

            }
        });

        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                
                // Requests the export by meeting id; for id 42 the relative path is
                // "api/meeting/ExportMeetingById?id=42" and the file name is "42.xls". The outcome
                // arrives in downloadedAttachment.
                presenter.getAttchmentFile(getActivity(), "api/meeting/ExportMeetingById?id=" + Meetingsdata.getMeetingId(), Meetingsdata.getMeetingId() + ".xls");
            }
        });





    }
    
    
    private void down(String url){
    	
    	 StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
        .permitAll().build();
		StrictMode.setThreadPolicy(policy); 
		try { 
		  URL baseUrl = new URL(com.norrodor.android.network.ApiClient.getBaseUrl());
		  HttpURLConnection c = (HttpURLConnection) new URL(baseUrl, url).openConnection();


                c.setRequestProperty("Authorization","Bearer "+ new SharedPrefUtils(getActivity()).getString("loginAccessToken"));
		  c.setRequestMethod("GET");
		  c.setRequestProperty("Connection", "Keep-Alive");
		  c.setRequestProperty("Content-Type", "multipart/form-data;boundary=*****");
		  c.setDoOutput(true);
		  c.connect(); String 
		  PATH = Environment.getExternalStorageDirectory().toString()+"/load";
		  Log.v("LOG_TAG", "PATH: " + PATH); File file = new File(PATH); file.mkdirs();
		  File outputFile = new File(file, "5d131b987fdee8011c7530b3.xls");
		  FileOutputStream fos = new FileOutputStream(outputFile); InputStream is = 
		  c.getInputStream(); 
		  byte[] buffer = new byte[4096]; int bytesRead=0; 
		  // read() returns -1 at the end of the stream. Only bytesRead bytes are written because the
		  // last chunk of 4096 can be partial.
		  while((bytesRead = is.read(buffer)) != -1){ fos.write(buffer, 0, bytesRead); }
		  fos.close(); is.close(); 
		  Toast.makeText(getActivity(),
		  " A new file is downloaded successfully", Toast.LENGTH_LONG).show(); 
		   }catch (IOException e) {
			   e.printStackTrace(); 	
		  }
	}

    @Override
    public void onResume() {
        super.onResume();
        // onResume can run when no view exists, and the steps below need one.
        if (getView() == null) {
            return;
        }
        // A view's key listener receives key events only while the view has focus, so it is made
        // focusable in touch mode and asked for focus each time the fragment resumes.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting on ACTION_UP pops once per press; returning true consumes the event so
                // the activity does not also handle Back, and other keys pass on.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                    getActivity().getSupportFragmentManager().popBackStack();
                    return true;
                } else
                    return false;
            }
        });
    }

    @Override
    protected void bindViews(View view) {
        // Each id must exist in fragment_minutes_of_meeting; findViewById returns null for a
        // missing one, and init calls methods on these fields.
        date = view.findViewById(R.id.date);
        email = view.findViewById(R.id.email);
        back = view.findViewById(R.id.back);
        day = view.findViewById(R.id.day);
        title = view.findViewById(R.id.title);
        meeting_time = view.findViewById(R.id.meeting_time);
        namecharacter = view.findViewById(R.id.namecharacter);
        owner_name = view.findViewById(R.id.owner_name);
        owner_image = view.findViewById(R.id.owner_image);
        date_submitted = view.findViewById(R.id.date_submitted);
        recyclerViewHorizontalImages = view.findViewById(R.id.images_list_recycle);
        agendaItemsList = view.findViewById(R.id.recyclerview_agenda);
        discussionItemsList = view.findViewById(R.id.recyclerview_discussion);
        followUpList = view.findViewById(R.id.recyclerview_followup);
        decisionlist = view.findViewById(R.id.recyclerview_decision);
        download = view.findViewById(R.id.download);
    }

	@Override
	public void downloadedAttachment(boolean isSuccess, String Message) {
		// Called by the presenter after getAttchmentFile; the message is not shown, only a success
		// or failure toast chosen by isSuccess.
		Toast.makeText(getActivity(), isSuccess ? " A new file is downloaded successfully" : "Download failed. Please try again", Toast.LENGTH_LONG).show();
	}

}
