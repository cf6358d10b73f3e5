/*
 * Drives the home screen: onCreateView inflates the layout, wires two clickable views, normalises
 * the stored target row and places an IndexContentFragment in the child container. The drawer
 * button forwards an open request to the host activity, which onAttach requires to implement
 * DrawerOpenLinstener. The start button measures the status bar, shows a countdown dialog sized to
 * the screen below it, and when the countdown ends shows an animation dialog, flags and starts two
 * services and opens one of two sport screens depending on the target's choose value. onStop
 * dismisses that animation dialog if it is still visible.
 */
package tool.verzqli.jabra.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.lang.reflect.Field;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.activity.SportViewActivity;
import tool.verzqli.jabra.activity.SportViewCrossActivity;
import tool.verzqli.jabra.db.DAO.TargetSetDao;
import tool.verzqli.jabra.db.TargetSet;
import tool.verzqli.jabra.util.BleService;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.DrawerOpenLinstener;
import tool.verzqli.jabra.util.TimeCounterDialog;
import tool.verzqli.jabra.util.TimeKeeperService;
import tool.verzqli.jabra.util.TweenAnimationDialog;

public class Fragment_index extends Fragment implements View.OnClickListener {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_imdex, container, false);

        indexContentFragment = new IndexContentFragment();

        imageDrawerLayout = (ImageView) view.findViewById(R.id.image_drawer_layout);
        startLin = (LinearLayout) view.findViewById(R.id.start_lin);
        toolbar = (LinearLayout) view.findViewById(R.id.toolbar);
        // Shifts the toolbar's content down by ContentData.stateBar pixels so it clears the area
        // above it.
        toolbar.setPadding(0, ContentData.stateBar, 0, 0);
        imageDrawerLayout.setOnClickListener(this);
        startLin.setOnClickListener(this);

        // Mode 0 is MODE_PRIVATE; when no selectItem has been stored the result is 7, which counts
        // as non-zero in the check below.
        selectItem = getActivity().getSharedPreferences("app", 0).getInt("selectItem", 7);

        TargetSetDao targetSetDao = new TargetSetDao(getActivity());
        // choose is read straight from the result, so a TargetSet row with id 1 must come back
        // from the query.
        TargetSet targetSet = targetSetDao.queryForId(1);

        currentChoose = targetSet.choose;

        // A stored choose of 12 survives only when selectItem is 0; otherwise the row is rewritten
        // with choose 1 and crossid 0, e.g. choose 12 with the default selectItem 7 becomes 1.
        if (currentChoose == 12 && selectItem != 0) {
            currentChoose = 1;
            targetSet.choose = 1;
            targetSet.crossid=0;
            targetSetDao.update(targetSet);
        }

        // Replaces whatever fills fragment_index_content with a fresh IndexContentFragment
        // instance.
        setNavigaItem(new IndexContentFragment(), "Jabra Sport Life");

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        // Disabled while this handler runs and re-enabled at its end; show() does not block, so
        // the view is clickable again as soon as the dialog is up.
        view.setClickable(false);
        switch (view.getId()) {
            case R.id.image_drawer_layout:
                isOpenDrawer = true;
                // The host activity captured in onAttach handles the actual drawer opening.
                drawerOpenLinstener.open(isOpenDrawer);
                break;

            case R.id.start_lin:

                // Sets height to the status-bar height plus one; if the lookup fails, height keeps
                // its last value, 0 before the first success.
                getStateBarHeight();
                TimeCounterDialog dialog = new TimeCounterDialog(getActivity(), R.style.TimeCounterDialog);
                Window win = dialog.getWindow();

                win.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager windowManager = getActivity().getWindowManager();
                Display d = windowManager.getDefaultDisplay(); // 获取屏幕宽、高用

                WindowManager.LayoutParams lp = win.getAttributes();
                lp.width = d.getWidth();
                // Example: on a 1080x1920 display with a 72 px status bar, height is 73, so the
                // dialog is 1080 by 1847 and sits at the top via the gravity below.
                lp.height = d.getHeight()-height;

                win.setAttributes(lp);
                win.setGravity(Gravity.TOP);
                // Runs when the countdown dialog reports it has finished; each tap on start builds
                // a new dialog and listener.
                dialog.setTimeOverLinstener(new TimeCounterDialog.TimeOverListener() {
                    @Override
                    public void startTimeKeeper() {

                        // Stored in a field so onStop can dismiss it if the fragment stops while
                        // it is still showing.
                        dialogGrey = new TweenAnimationDialog(getActivity(), R.style.TweenAnimationDialog);
                        dialogGrey.show();

                        // Records in the sport preferences that the timekeeping service was
                        // started; apply writes in the background.
                        SharedPreferences sp = getActivity().getSharedPreferences("sport", 0);
                        SharedPreferences.Editor editor = sp.edit();
                        editor.putBoolean("startService", true);
                        editor.apply();

                        Intent intent = new Intent(getActivity(), TimeKeeperService.class);
                        getActivity().startService(intent);

                        Intent intent2 = new Intent(getActivity(), BleService.class);
                        // BleService receives a single byte under the key value, sent as a byte
                        // extra.
                        intent2.putExtra("value", (byte) 0xb1);
                        getActivity().startService(intent2);

                        // The target is read again here, since it may have changed after
                        // onCreateView (Home's child resets a stale 12 in its onResume).
                        currentChoose = new TargetSetDao(getActivity()).queryForId(1).choose;
                        // Choose 12 opens the cross sport view; every other value opens the
                        // regular sport view.
                        if (currentChoose == 12) {

                            GoActivity(SportViewCrossActivity.class);
                        } else {

                            GoActivity(SportViewActivity.class);
                        }


                    }
                });

                dialog.show();
                dialog.startDialog();

                break;

            default:
                break;
        }

        view.setClickable(true);

    }

    /**
     * The child fragment manager keeps the content inside this fragment's view; commit is queued,
     * so the child is attached after the current call returns.
     */
    private void setNavigaItem(Fragment fragment, String title) {

        getChildFragmentManager().beginTransaction().replace(R.id.fragment_index_content, fragment).commit();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Guarded because dialogGrey stays null until the countdown has finished at least once.
        if (dialogGrey != null && dialogGrey.isShowing()) {
            dialogGrey.dismiss();
        }
    }

    /**
     * Both sport screens are started with the string extra start set to yes.
     */
    private void GoActivity(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        intent.putExtra("start", "yes");
        getActivity()

                .startActivity(intent);
    }

    /**
     * choose value of target row 1; 12 selects the cross sport view when the countdown ends.
     */
    private int currentChoose;

    private IndexContentFragment indexContentFragment;

    private LinearLayout startLin;
    private TweenAnimationDialog dialogGrey;

    private ImageView imageDrawerLayout;

    private Handler handler;

    private int selectItem;

    /**
     * Status-bar height plus one, filled by getStateBarHeight and subtracted from the countdown
     * dialog's height.
     */
    private int height;
    private LinearLayout toolbar;


    private Fragment fragment;

    private boolean isOpenDrawer = false;

    private DrawerOpenLinstener drawerOpenLinstener;

    /**
     * Throwing here when the host lacks DrawerOpenLinstener means the drawer branch of onClick can
     * rely on drawerOpenLinstener being set.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        if (context instanceof DrawerOpenLinstener) {
            drawerOpenLinstener = (DrawerOpenLinstener) context;
        } else {
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }


    /**
     * Looks up the platform's internal status_bar_height dimen id by reflection and resolves it to
     * pixels with this fragment's resources; any failure is printed and leaves height unchanged.
     */
    public void getStateBarHeight() {

        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The static field's value is the resource id, converted to int through its string
            // form.
            int x = Integer.parseInt(field.get(obj).toString());
            int statusBarHeight = getResources().getDimensionPixelSize(x);
            Log.i(statusBarHeight+"xxxxx", "xxxxxxxxxxxxxxx");
            height= statusBarHeight+1;
        } catch (Exception e1) {
            e1.printStackTrace();

        }
    }

}
