/*
 * Shows a color picker dialog pinned to the bottom of the screen and passes one chosen color
 * string to an onColorSelectListener. onCreateView inflates the layout and calls bindView, then
 * onActivityCreated sizes the window and calls init, which wires every click handler; init relies
 * on bindView having filled the view fields first. Ten preset swatches each have a plain view and
 * a ring view, and a custom swatch is tinted from a hex code typed into hexname and confirmed with
 * the tick. All handlers share the colorselect list, which submit reads to deliver the color
 * before dismissing. Of the MeetingDetailsUpdateContract.View callbacks, only onGetDataSuccess has
 * a body.
 */
package com.norrodor.android.ui.fragments.meetings.meetingdetails;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.norrodor.android.R;
import com.norrodor.android.core.meetingdetails.MeetingDetailsUpdateContract;
import com.norrodor.android.model.FollowUpAction;
import com.norrodor.android.model.MeetingMain.MeetingResponse;
import com.norrodor.android.model.MeetingMain.RecentMeetingData;
import com.norrodor.android.model.TasksinProject;
import com.norrodor.android.ui.fragments.dashboard.TaskBoardTabsFragment;
import com.norrodor.android.ui.fragments.meetings.RecentMeetingList;

import java.util.ArrayList;
import java.util.List;

/**
 * Selection is shown by swapping views rather than by changing state on one view: selecting a
 * swatch hides its plain ImageView and shows its matching ring ImageView in its place, and tapping
 * the ring swaps them back and drops that color from colorselect.
 */
public class Dialogue_Options_Color extends DialogFragment implements View.OnClickListener, MeetingDetailsUpdateContract.View {
    /**
     * Held by this dialog only. newInstance(tag, listener) sets it, and onAttach replaces it with
     * the target fragment when one is set.
     */
    private onColorSelectListener colorSelectListener;
    /**
     * Plain preset swatches, the custom swatch, and the dialog controls; tick confirms a typed hex
     * code and cross discards it.
     */
    ImageView colorone, colortwo, colorthree, colorfour, colorfive, colorsix, colorseven,
            coloreight, colornine, colorten, back, submit, tick, cross, color_custom;
    /**
     * Each ring view pairs with the plain swatch of the same name and is made visible only while
     * that swatch is the selected one.
     */
    ImageView colorone_ring, colortwo_ring, colorthree_ring, colorfour_ring, colorfive_ring, colorsix_ring, colorseven_ring,
            coloreight_ring, colornine_ring, colorten_ring, color_custom_ring;
    /**
     * Only colormain is looked up in bindView; it wraps the preset swatches and is hidden while a
     * confirmed custom color is shown.
     */
    RelativeLayout color_rel, colorsview, colormain, color;
    /**
     * Hex code input; the tick handler parses its text with Color.parseColor, and the custom
     * swatch handler copies its text into the selection.
     */
    EditText hexname;
    /**
     * Text captured when the custom swatch was last selected, kept so the ring and tick handlers
     * can remove that exact string from colorselect later.
     */
    String custom_color = "";
    /**
     * Starts as an empty string; onCreate overwrites it with the "tag" argument, which becomes
     * null when the bundle has no such key.
     */
    private String tag = "";
    /**
     * Created in init; onGetDataSuccess dismisses it if it is showing, so init must have run
     * before that callback arrives.
     */
    private ProgressDialog loadingDialog;
    /**
     * Every add in this class is preceded by clear, so the list holds at most one color; submit
     * reads index 0 as the chosen value.
     */
    ArrayList<String> colorselect = new ArrayList<>();

    /**
     * Sets no listener, so a listener can then come only from a target fragment found in onAttach.
     */
    public static Dialogue_Options_Color newInstance(String tag) {

        Bundle args = new Bundle();
        Dialogue_Options_Color fragment = new Dialogue_Options_Color();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only the tag survives recreation. The listener is held in a field, not in the arguments.
     */
    public static Dialogue_Options_Color newInstance(String tag, onColorSelectListener colorSelectListener) {
        Bundle args = new Bundle();
        Dialogue_Options_Color fragment = new Dialogue_Options_Color();
        fragment.colorSelectListener = colorSelectListener;
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves the arguments empty, so onCreate reads a null tag from the missing "tag" key.
     */
    public static Dialogue_Options_Color newInstance() {

        Bundle args = new Bundle();
        Dialogue_Options_Color fragment = new Dialogue_Options_Color();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are always set by the newInstance factories, but the null check also covers a
        // dialog built with the plain constructor.
        if (getArguments() != null) {
            tag = getArguments().getString("tag");
        }

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Make sure that the target fragment implements the callback interface
        try {

            // A non-null target fragment takes priority over any listener passed to newInstance,
            // because it is assigned here after construction.
            if (getTargetFragment() != null)
                colorSelectListener = (onColorSelectListener) getTargetFragment();
        } catch (final ClassCastException e) {
            throw new ClassCastException(e.toString() + " must implement OnCompleteListener");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The window background is made transparent so only the inflated layout's own background
        // is drawn behind the picker.
        View root = inflater.inflate(R.layout.fragment_options_color, container);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        bindView(root);
        return root;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The display metrics are filled from the activity's window manager; the window layout
        // below sets sizes with MATCH_PARENT and WRAP_CONTENT constants instead.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Anchors the dialog to the bottom edge, stretches it to full width with content height,
        // and applies the slide animation style.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        getDialog().getWindow().setLayout(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Called here because onActivityCreated follows onCreateView, so bindView has already
        // assigned every view that the handlers in init touch.
        init();
    }

    /**
     * Looks up each control and every swatch and ring pair by id; any field not found stays null
     * and would fail when init registers its listener.
     */
    private void bindView(View view) {
        back = view.findViewById(R.id.back);
        submit = view.findViewById(R.id.submit);
        hexname = view.findViewById(R.id.hexname);
        tick = view.findViewById(R.id.tick);
        cross = view.findViewById(R.id.cross);


            /*color*/
        colormain = view.findViewById(R.id.colormain);
        color_custom = view.findViewById(R.id.color_custom);
        color_custom_ring = view.findViewById(R.id.color_custom_ring);
        colorone = view.findViewById(R.id.colorone);
        colorone_ring = view.findViewById(R.id.colorone_ring);
        colortwo = view.findViewById(R.id.colortwo);
        colortwo_ring = view.findViewById(R.id.colortwo_ring);
        colorthree = view.findViewById(R.id.colorthree);
        colorthree_ring = view.findViewById(R.id.colorthree_ring);
        colorfour = view.findViewById(R.id.colorfour);
        colorfour_ring = view.findViewById(R.id.colorfour_ring);
        colorfive = view.findViewById(R.id.colorfive);
        colorfive_ring = view.findViewById(R.id.colorfive_ring);
        colorsix = view.findViewById(R.id.colorsix);
        colorsix_ring = view.findViewById(R.id.colorsix_ring);
        colorseven = view.findViewById(R.id.colorseven);
        colorseven_ring = view.findViewById(R.id.colorseven_ring);
        coloreight = view.findViewById(R.id.coloreight);
        coloreight_ring = view.findViewById(R.id.coloreight_ring);
        colornine = view.findViewById(R.id.colornine);
        colornine_ring = view.findViewById(R.id.colornine_ring);
        colorten = view.findViewById(R.id.colorten);
        colorten_ring = view.findViewById(R.id.colorten_ring);
    }

    /**
     * Registers all click handlers and the text watcher; each preset handler below repeats one
     * pattern with its own hex string and its own pair of views.
     */
    private void init() {
        loadingDialog = new ProgressDialog(getActivity());

        // Delivers the single stored color and closes the dialog. If the list is empty or no
        // listener was set, the exception is caught and printed and the dialog stays open.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    colorSelectListener.onColorSelected(colorselect.get(0));
                    getDialog().dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // Confirms the typed code: the custom swatch and its ring are tinted with the parsed
        // color, and the presets are hidden. For example "#1A2B3C" parses, but "#1A2B3" throws,
        // and the toast is shown.
        tick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // The presets are hidden before parsing, so if parseColor throws, the
                    // following steps are skipped and colormain stays invisible with the tick
                    // still showing until the text changes.
                    colormain.setVisibility(View.INVISIBLE);
                    color_custom.setColorFilter(Color.parseColor(hexname.getText().toString()));
                    color_custom_ring.setColorFilter(Color.parseColor(hexname.getText().toString()));
                    color_custom_ring.setVisibility(View.GONE);
                    // remove returns true only when a previously chosen custom color is still the
                    // selection; only then is submit hidden, so a selected preset stays selected
                    // and submittable.
                    if (colorselect.remove(custom_color)) {
                        submit.setVisibility(View.GONE);
                    }
                    // Swapping tick for cross marks the text as confirmed, which the custom swatch
                    // handler checks before it accepts a tap.
                    tick.setVisibility(View.GONE);
                    cross.setVisibility(View.VISIBLE);
                    color_custom.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getContext(), "Invalid Color Code", Toast.LENGTH_LONG).show();
                }
            }
        });
        // Selecting the custom swatch stores the EditText text as it is at tap time. Edits after
        // the tick that leave text in the field keep this swatch visible, but it cannot be
        // selected until the text is confirmed again.
        color_custom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A visible tick means the current text has not been confirmed, so the tap is
                // ignored.
                if (tick.getVisibility() == View.VISIBLE) {
                    return;
                }
                color_custom_ring.setVisibility(View.VISIBLE);
                color_custom.setVisibility(View.GONE);
                // Replaces any preset or earlier custom choice, so only the typed code is kept.
                colorselect.clear();
                custom_color = hexname.getText().toString();
                colorselect.add(custom_color);
                // The list has just received one entry, so this check always passes and submit is
                // shown.
                if (colorselect.size() > 0) {
                    submit.setVisibility(View.VISIBLE);
                }
            }
        });
        // Deselects the custom color by removing the string captured at selection time, not the
        // current field text, which may have been edited since.
        color_custom_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                color_custom_ring.setVisibility(View.GONE);
                color_custom.setVisibility(View.VISIBLE);
                colorselect.remove(custom_color);
                submit.setVisibility(View.GONE);

            }
        });
        // Discards the custom color and the whole selection, including a preset chosen earlier,
        // and shows the presets again.
        cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colormain.setVisibility(View.VISIBLE);
                cross.setVisibility(View.GONE);
                // Clearing the text fires onTextChanged with empty text, which hides tick, cross,
                // the custom swatch and its ring, so this one call resets the whole custom area.
                hexname.setText("");
                colorselect.clear();
                submit.setVisibility(View.GONE);
            }
        });
        // Preset pattern: clear the selection, swap this swatch for its ring, add its hex string,
        // then show the other nine plain swatches and hide their rings so only one ring is
        // visible. The custom swatch and its ring are left as they are.
        colorone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorselect.clear();
                colorone.setVisibility(View.GONE);
                colorone_ring.setVisibility(View.VISIBLE);
                colorselect.add("#FF6900");
                colortwo.setVisibility(View.VISIBLE);
                colorthree.setVisibility(View.VISIBLE);
                colorfour.setVisibility(View.VISIBLE);
                colorfive.setVisibility(View.VISIBLE);
                colorsix.setVisibility(View.VISIBLE);
                colorseven.setVisibility(View.VISIBLE);
                coloreight.setVisibility(View.VISIBLE);
                colornine.setVisibility(View.VISIBLE);
                colorten.setVisibility(View.VISIBLE);
                colortwo_ring.setVisibility(View.GONE);
                colorthree_ring.setVisibility(View.GONE);
                colorfour_ring.setVisibility(View.GONE);
                colorfive_ring.setVisibility(View.GONE);
                colorsix_ring.setVisibility(View.GONE);
                colorseven_ring.setVisibility(View.GONE);
                coloreight_ring.setVisibility(View.GONE);
                colornine_ring.setVisibility(View.GONE);
                colorten_ring.setVisibility(View.GONE);
                // The list has just received one entry, so submit is always shown here.
                if (colorselect.size() > 0) {
                    submit.setVisibility(View.VISIBLE);
                }
            }
        });
        // Ring pattern: swap the ring back to the plain swatch and remove only this preset's
        // string, so a different stored color would stay in the list. Submit is hidden in every
        // case.
        colorone_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorone.setVisibility(View.VISIBLE);
                colorone_ring.setVisibility(View.GONE);
                colorselect.remove("#FF6900");
                submit.setVisibility(View.GONE);
            }
        });
        // Same preset pattern as the first swatch, with its own hex string and its own ring.
        colortwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorselect.clear();
                colortwo.setVisibility(View.GONE);
                colortwo_ring.setVisibility(View.VISIBLE);
                colorselect.add("#FCB900");
                colorone.setVisibility(View.VISIBLE);
                colorthree.setVisibility(View.VISIBLE);
                colorfour.setVisibility(View.VISIBLE);
                colorfive.setVisibility(View.VISIBLE);
                colorsix.setVisibility(View.VISIBLE);
                colorseven.setVisibility(View.VISIBLE);
                coloreight.setVisibility(View.VISIBLE);
                colornine.setVisibility(View.VISIBLE);
                colorten.setVisibility(View.VISIBLE);
                colorone_ring.setVisibility(View.GONE);
                colorthree_ring.setVisibility(View.GONE);
                colorfour_ring.setVisibility(View.GONE);
                colorfive_ring.setVisibility(View.GONE);
                colorsix_ring.setVisibility(View.GONE);
                colorseven_ring.setVisibility(View.GONE);
                coloreight_ring.setVisibility(View.GONE);
                colornine_ring.setVisibility(View.GONE);
                colorten_ring.setVisibility(View.GONE);
                if (colorselect.size() > 0) {
                    submit.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same ring pattern: restores the plain swatch and removes this preset's string.
        colortwo_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colortwo.setVisibility(View.VISIBLE);
                colortwo_ring.setVisibility(View.GONE);
                colorselect.remove("#FCB900");
                submit.setVisibility(View.GONE);
            }
        });
        // Same preset pattern for the third swatch; the other nine swatches are reset so a ring
        // left over from an earlier choice disappears.
        colorthree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorselect.clear();
                colorthree.setVisibility(View.GONE);
                colorthree_ring.setVisibility(View.VISIBLE);
                colorselect.add("#7BDCB5");
                colorone.setVisibility(View.VISIBLE);
                colortwo.setVisibility(View.VISIBLE);
                colorfour.setVisibility(View.VISIBLE);
                colorfive.setVisibility(View.VISIBLE);
                colorsix.setVisibility(View.VISIBLE);
                colorseven.setVisibility(View.VISIBLE);
                coloreight.setVisibility(View.VISIBLE);
                colornine.setVisibility(View.VISIBLE);
                colorten.setVisibility(View.VISIBLE);
                colorone_ring.setVisibility(View.GONE);
                colortwo_ring.setVisibility(View.GONE);
                colorfour_ring.setVisibility(View.GONE);
                colorfive_ring.setVisibility(View.GONE);
                colorsix_ring.setVisibility(View.GONE);
                colorseven_ring.setVisibility(View.GONE);
                coloreight_ring.setVisibility(View.GONE);
                colornine_ring.setVisibility(View.GONE);
                colorten_ring.setVisibility(View.GONE);
                if (colorselect.size() > 0) {
                    submit.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same ring pattern for the third swatch.
        colorthree_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorthree.setVisibility(View.VISIBLE);
                colorthree_ring.setVisibility(View.GONE);
                colorselect.remove("#7BDCB5");
                submit.setVisibility(View.GONE);
            }
        });
        // Same preset pattern for the fourth swatch.
        colorfour.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorselect.clear();
                colorfour.setVisibility(View.GONE);
                colorfour_ring.setVisibility(View.VISIBLE);
                colorselect.add("#00D084");
                colorone.setVisibility(View.VISIBLE);
                colortwo.setVisibility(View.VISIBLE);
                colorthree.setVisibility(View.VISIBLE);
                colorfive.setVisibility(View.VISIBLE);
                colorsix.setVisibility(View.VISIBLE);
                colorseven.setVisibility(View.VISIBLE);
                coloreight.setVisibility(View.VISIBLE);
                colornine.setVisibility(View.VISIBLE);
                colorten.setVisibility(View.VISIBLE);
                colorone_ring.setVisibility(View.GONE);
                colortwo_ring.setVisibility(View.GONE);
                colorthree_ring.setVisibility(View.GONE);
                colorfive_ring.setVisibility(View.GONE);
                colorsix_ring.setVisibility(View.GONE);
                colorseven_ring.setVisibility(View.GONE);
                coloreight_ring.setVisibility(View.GONE);
                colornine_ring.setVisibility(View.GONE);
                colorten_ring.setVisibility(View.GONE);
                if (colorselect.size() > 0) {
                    submit.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same ring pattern for the fourth swatch.
        colorfour_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorfour.setVisibility(View.VISIBLE);
                colorfour_ring.setVisibility(View.GONE);
                colorselect.remove("#00D084");
                submit.setVisibility(View.GONE);
            }
        });
        // Same preset pattern for the fifth swatch.
        colorfive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorselect.clear();
                colorfive.setVisibility(View.GONE);
                colorfive_ring.setVisibility(View.VISIBLE);
                colorselect.add("#8ED1FC");
                colorone.setVisibility(View.VISIBLE);
                colortwo.setVisibility(View.VISIBLE);
                colorthree.setVisibility(View.VISIBLE);
                colorfour.setVisibility(View.VISIBLE);
                colorsix.setVisibility(View.VISIBLE);
                colorseven.setVisibility(View.VISIBLE);
                coloreight.setVisibility(View.VISIBLE);
                colornine.setVisibility(View.VISIBLE);
                colorten.setVisibility(View.VISIBLE);
                colorone_ring.setVisibility(View.GONE);
                colortwo_ring.setVisibility(View.GONE);
                colorthree_ring.setVisibility(View.GONE);
                colorfour_ring.setVisibility(View.GONE);
                colorsix_ring.setVisibility(View.GONE);
                colorseven_ring.setVisibility(View.GONE);
                coloreight_ring.setVisibility(View.GONE);
                colornine_ring.setVisibility(View.GONE);
                colorten_ring.setVisibility(View.GONE);
                if (colorselect.size() > 0) {
                    submit.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same ring pattern for the fifth swatch.
        colorfive_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorfive.setVisibility(View.VISIBLE);
                colorfive_ring.setVisibility(View.GONE);
                colorselect.remove("#8ED1FC");
                submit.setVisibility(View.GONE);
            }
        });
        // Same preset pattern for the sixth swatch; the other swatches are listed in a different
        // order, which has no effect because each call only sets visibility.
        colorsix.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorselect.clear();
                colorsix.setVisibility(View.GONE);
                colorsix_ring.setVisibility(View.VISIBLE);
                colorselect.add("#0693E3");
                colorone.setVisibility(View.VISIBLE);
                colortwo.setVisibility(View.VISIBLE);
                colorthree.setVisibility(View.VISIBLE);
                colorfive.setVisibility(View.VISIBLE);
                colorfour.setVisibility(View.VISIBLE);
                colorseven.setVisibility(View.VISIBLE);
                coloreight.setVisibility(View.VISIBLE);
                colornine.setVisibility(View.VISIBLE);
                colorten.setVisibility(View.VISIBLE);
                colorone_ring.setVisibility(View.GONE);
                colortwo_ring.setVisibility(View.GONE);
                colorthree_ring.setVisibility(View.GONE);
                colorfive_ring.setVisibility(View.GONE);
                colorfour_ring.setVisibility(View.GONE);
                colorseven_ring.setVisibility(View.GONE);
                coloreight_ring.setVisibility(View.GONE);
                colornine_ring.setVisibility(View.GONE);
                colorten_ring.setVisibility(View.GONE);
                if (colorselect.size() > 0) {
                    submit.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same ring pattern for the sixth swatch.
        colorsix_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorsix.setVisibility(View.VISIBLE);
                colorsix_ring.setVisibility(View.GONE);
                colorselect.remove("#0693E3");
                submit.setVisibility(View.GONE);
            }
        });
        // Same preset pattern for the seventh swatch.
        colorseven.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorselect.clear();
                colorseven.setVisibility(View.GONE);
                colorseven_ring.setVisibility(View.VISIBLE);
                colorselect.add("#ABB8C3");
                colorone.setVisibility(View.VISIBLE);
                colortwo.setVisibility(View.VISIBLE);
                colorthree.setVisibility(View.VISIBLE);
                colorfive.setVisibility(View.VISIBLE);
                colorfour.setVisibility(View.VISIBLE);
                colorsix.setVisibility(View.VISIBLE);
                coloreight.setVisibility(View.VISIBLE);
                colornine.setVisibility(View.VISIBLE);
                colorten.setVisibility(View.VISIBLE);
                colorone_ring.setVisibility(View.GONE);
                colortwo_ring.setVisibility(View.GONE);
                colorthree_ring.setVisibility(View.GONE);
                colorfive_ring.setVisibility(View.GONE);
                colorfour_ring.setVisibility(View.GONE);
                colorsix_ring.setVisibility(View.GONE);
                coloreight_ring.setVisibility(View.GONE);
                colornine_ring.setVisibility(View.GONE);
                colorten_ring.setVisibility(View.GONE);
                if (colorselect.size() > 0) {
                    submit.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same ring pattern for the seventh swatch.
        colorseven_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorseven.setVisibility(View.VISIBLE);
                colorseven_ring.setVisibility(View.GONE);
                colorselect.remove("#ABB8C3");
                submit.setVisibility(View.GONE);
            }
        });
        // Same preset pattern for the eighth swatch.
        coloreight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorselect.clear();
                coloreight.setVisibility(View.GONE);
                coloreight_ring.setVisibility(View.VISIBLE);
                colorselect.add("#EB144C");
                colorone.setVisibility(View.VISIBLE);
                colortwo.setVisibility(View.VISIBLE);
                colorthree.setVisibility(View.VISIBLE);
                colorfive.setVisibility(View.VISIBLE);
                colorfour.setVisibility(View.VISIBLE);
                colorsix.setVisibility(View.VISIBLE);
                colorseven.setVisibility(View.VISIBLE);
                colornine.setVisibility(View.VISIBLE);
                colorten.setVisibility(View.VISIBLE);
                colorone_ring.setVisibility(View.GONE);
                colortwo_ring.setVisibility(View.GONE);
                colorthree_ring.setVisibility(View.GONE);
                colorfive_ring.setVisibility(View.GONE);
                colorfour_ring.setVisibility(View.GONE);
                colorsix_ring.setVisibility(View.GONE);
                colorseven_ring.setVisibility(View.GONE);
                colornine_ring.setVisibility(View.GONE);
                colorten_ring.setVisibility(View.GONE);
                if (colorselect.size() > 0) {
                    submit.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same ring pattern for the eighth swatch.
        coloreight_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                coloreight.setVisibility(View.VISIBLE);
                coloreight_ring.setVisibility(View.GONE);
                colorselect.remove("#EB144C");
                submit.setVisibility(View.GONE);
            }
        });
        // Same preset pattern for the ninth swatch.
        colornine.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorselect.clear();
                colornine.setVisibility(View.GONE);
                colornine_ring.setVisibility(View.VISIBLE);
                colorselect.add("#F78DA7");
                colorone.setVisibility(View.VISIBLE);
                colortwo.setVisibility(View.VISIBLE);
                colorthree.setVisibility(View.VISIBLE);
                colorfive.setVisibility(View.VISIBLE);
                colorfour.setVisibility(View.VISIBLE);
                colorsix.setVisibility(View.VISIBLE);
                colorseven.setVisibility(View.VISIBLE);
                coloreight.setVisibility(View.VISIBLE);
                colorten.setVisibility(View.VISIBLE);
                colorone_ring.setVisibility(View.GONE);
                colortwo_ring.setVisibility(View.GONE);
                colorthree_ring.setVisibility(View.GONE);
                colorfive_ring.setVisibility(View.GONE);
                colorfour_ring.setVisibility(View.GONE);
                colorsix_ring.setVisibility(View.GONE);
                colorseven_ring.setVisibility(View.GONE);
                coloreight_ring.setVisibility(View.GONE);
                colorten_ring.setVisibility(View.GONE);
                if (colorselect.size() > 0) {
                    submit.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same ring pattern for the ninth swatch.
        colornine_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colornine.setVisibility(View.VISIBLE);
                colornine_ring.setVisibility(View.GONE);
                colorselect.remove("#F78DA7");
                submit.setVisibility(View.GONE);
            }
        });
        // Same preset pattern for the tenth swatch; each of the ten plain views and each ring is
        // set, so any earlier preset choice is cleared from view.
        colorten.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorselect.clear();
                colorten.setVisibility(View.GONE);
                colorten_ring.setVisibility(View.VISIBLE);
                colorselect.add("#9900EF");
                colorone.setVisibility(View.VISIBLE);
                colortwo.setVisibility(View.VISIBLE);
                colorthree.setVisibility(View.VISIBLE);
                colorfive.setVisibility(View.VISIBLE);
                colorfour.setVisibility(View.VISIBLE);
                colorsix.setVisibility(View.VISIBLE);
                colorseven.setVisibility(View.VISIBLE);
                coloreight.setVisibility(View.VISIBLE);
                colornine.setVisibility(View.VISIBLE);
                colorone_ring.setVisibility(View.GONE);
                colortwo_ring.setVisibility(View.GONE);
                colorthree_ring.setVisibility(View.GONE);
                colorfive_ring.setVisibility(View.GONE);
                colorfour_ring.setVisibility(View.GONE);
                colorsix_ring.setVisibility(View.GONE);
                colorseven_ring.setVisibility(View.GONE);
                coloreight_ring.setVisibility(View.GONE);
                colornine_ring.setVisibility(View.GONE);
                if (colorselect.size() > 0) {
                    submit.setVisibility(View.VISIBLE);
                }
            }
        });
        // Same ring pattern for the tenth swatch.
        colorten_ring.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                colorten.setVisibility(View.VISIBLE);
                colorten_ring.setVisibility(View.GONE);
                colorselect.remove("#9900EF");
                submit.setVisibility(View.GONE);
            }
        });
        // The back control goes through this class's onClick, unlike the other controls, which use
        // anonymous listeners.
        back.setOnClickListener(this);
        // The watcher is attached last, after every view it changes has a listener.
        setEditTextListener(hexname);

    }

    /**
     * The parameter has the same name as the field and receives the same EditText from init; the
     * watcher body reads hexname, which resolves to this parameter.
     */
    private void setEditTextListener(EditText hexname) {
        hexname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any change, including the empty text set by the cross handler, first shows tick
                // and hides cross, marking the text as unconfirmed until the tick is pressed
                // again.
                tick.setVisibility(View.VISIBLE);
                cross.setVisibility(View.GONE);
                // Empty text resets the custom area: presets shown again, and tick, cross, the
                // custom swatch and its ring all hidden. The colorselect list is not changed here.
                if (hexname.getText().toString().equals("")) {
                    colormain.setVisibility(View.VISIBLE);
                    tick.setVisibility(View.GONE);
                    cross.setVisibility(View.GONE);
                    color_custom.setVisibility(View.GONE);
                    color_custom_ring.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Handles only R.id.back, which dismisses the dialog; any other id reaching this method does
     * nothing.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        Fragment targetFragment = getTargetFragment();
        Intent intent = new Intent();
        if (id == R.id.back) {
            getDialog().dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Without a root view there is nothing to attach the key listener to, so the method stops
        // here.
        if (getView() == null) {
            return;
        }

        // The root view must be focusable and focused to receive key events, which the listener
        // below needs in order to see the back key.
        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acts only on ACTION_UP, so one press of back dismisses once rather than on both
                // down and up; returning true consumes the event.
                if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                    getDialog().dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Closes the loading dialog, shows the server message, refreshes the recent meeting list and
     * dismisses this dialog. It assumes a fragment tagged "taskboardtabs" is present and that its
     * adapter holds a RecentMeetingList; otherwise the cast or the refresh call throws.
     */
    @Override
    public void onGetDataSuccess(String message, RecentMeetingData data) {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }

        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
        TaskBoardTabsFragment taskBoardTabsFragment = (TaskBoardTabsFragment) getActivity().getSupportFragmentManager().findFragmentByTag("taskboardtabs");
        // The list is found through the tab adapter by class, not by tag, so it must be one of the
        // pages that the adapter currently holds.
        RecentMeetingList  recentMeetingList= (RecentMeetingList)  taskBoardTabsFragment.adapter.getFragmentByClassName(RecentMeetingList.class);
        recentMeetingList.refresh();
        getDialog().dismiss();



    }

    /**
     * This and the remaining contract callbacks have empty bodies, so the dialog ignores those
     * results, including onGetDataFailure, which leaves loadingDialog as it is.
     */
    @Override
    public void onDeleteMeetingSuccess(String message) {

    }

    @Override
    public void onUnArchiveSuccess(String message) {

    }

    @Override
    public void onDeleteMeetingFailure(String message) {

    }

    @Override
    public void onUnArchiveFailure(String message) {

    }

    @Override
    public void onGetAvailableTasksSuccess(List<TasksinProject> tasks) {

    }

    @Override
    public void onGetAvailableTasksFailure(String message) {

    }

    /**
     * Empty, so a data failure neither dismisses loadingDialog nor shows a message.
     */
    @Override
    public void onGetDataFailure(String message) {

    }

    @Override
    public void onUpdateFollowUpFailure(String message) {

    }

    @Override
    public void onUpdateFollowUpSuccess(String message, FollowUpAction followUpAction, int Position) {

    }

    @Override
    public void onGetAssigneeDataSuccess(RecentMeetingData recentMeetingListData, ArrayList<String> stringArrayList, ArrayList<String> stringArrayLists, ArrayList<String> arrayList2, ArrayList<String> memberstatus) {

    }

    @Override
    public void onGetAssigneeDataFailure(String message) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDFailure(String message) {

    }

    @Override
    public void onGetMeetingBoardDetailsByIDSuccess(MeetingResponse meetingResponse) {

    }

    @Override
    public void onPublishSuccess(String message, String UserId) {

    }

    @Override
    public void SubmitReviewSuccess(String message, String UserId) {

    }

    @Override
    public void onRemoveAgendaSuccess(String message) {

    }

    @Override
    public void onRemoveFollowUpSuccess(String message) {

    }

    @Override
    public void onRemoveRemoveDecisionSuccess(String message) {

    }

    @Override
    public void onRemoveDiscussionSuccess(String message) {

    }

    @Override
    public void onRemoveAgendaFailure(String message) {

    }

    @Override
    public void onRemoveFollowUpFailure(String message) {

    }

    @Override
    public void onRemoveDiscussionFailure(String message) {

    }

    @Override
    public void onRemoveRemoveDecisionFailure(String message) {

    }

    /**
     * Receives the stored string exactly as it is: either one of the ten preset hex codes or the
     * hexname text captured when the custom swatch was tapped.
     */
    public interface onColorSelectListener {
        void onColorSelected(String color);
    }
}
