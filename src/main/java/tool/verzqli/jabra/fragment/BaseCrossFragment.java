/*
 * Shows one step of a workout, either from a built-in routine held in parallel arrays here or from
 * a user routine read through CIDataDao. Building the view picks a rest or exercise layout, loads
 * every CrossViewDao row and takes the row at this step's index as its progress record, whose
 * complete state marks the step idle, active or done. Timer broadcasts, caught by a receiver on
 * the host activity, update the clock and count a timed active step down. At zero, or when the
 * next button is tapped, the row is stored as done and the following row set active. The host is
 * then told through OnFragmentNextListener to advance, repeat or stop.
 */
package tool.verzqli.jabra.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.socks.library.KLog;

import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.CrossItem;
import tool.verzqli.jabra.db.CrossItemData;
import tool.verzqli.jabra.db.CrossView;
import tool.verzqli.jabra.db.DAO.CIDataDao;
import tool.verzqli.jabra.db.DAO.CItemDao;
import tool.verzqli.jabra.db.DAO.CrossViewDao;
import tool.verzqli.jabra.util.ContentData;
import tool.verzqli.jabra.util.MediaPlayerUtil;
import tool.verzqli.jabra.util.SoundPlayUtils;
import tool.verzqli.jabra.util.TimeKeeperService;
import tool.verzqli.jabra.util.TimeUtil;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link BaseCrossFragment.OnFragmentNextListener} interface
 * to handle interaction events.
 * Use the {@link BaseCrossFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class BaseCrossFragment extends Fragment implements View.OnClickListener {
    /**
     * Bundle keys under which newInstance stores the step index and the workout id for onCreate to
     * read back.
     */
    private static final String ARG_POSITION = "param1";
    private static final String ARG_CROSS_ID = "param2";

    /**
     * Index of this step; it indexes the routine arrays, the user workout's data list and viewList
     * alike, so all three must list the steps in the same order.
     */
    private int position;
    /**
     * Values 0 to 4 select a built-in routine through switchName, switchNum and switchType; 5 and
     * above select user workout crossId minus 5 in the DAOs, so id 7 reads record 2.
     */
    private int crossId;

    private ImageView itemImage;
    private TextView itemName;
    private TextView itemCount;
    private TextView itemType;
    private TextView itemTime;
    private ImageView itemNextImage;
    private TextView itemNext;
    private TextView itemRepeat;
    /**
     * Remaining amount of the step: read from the row's stored data, lowered by one on each
     * counted timer tick, and written back to the row when the next button is tapped.
     */
    private int currentData;

    private View view;

    /**
     * Host activity, set in onAttach and cleared in onDetach; both onClick and the receiver check
     * it before calling back.
     */
    private OnFragmentNextListener mListener;

    private CrossViewDao viewDao;
    /**
     * Progress rows for every step, loaded in order from CrossViewDao; the row at position is this
     * step's record, where complete state 2 means done, 1 leaves the step idle with its button
     * hidden, and any other value makes it active.
     */
    private List<CrossView> viewList;

    private CItemDao itemDao;
    private CIDataDao dataDao;
    /**
     * Set only for user workouts (crossId of 5 or more); its count is the number of extra rounds,
     * so the round total shown is count plus one.
     */
    private CrossItem currentItem;
    private List<CrossItemData> dataList;
    private CrossItemData crossItemData;

    private String time;
    /**
     * True while the step is timed (type other than 1); it is set from the step type when the text
     * is filled and cleared once the step finishes.
     */
    private boolean isCountDown;
    /**
     * True while this step is the active one; together with isCountDown it gates the countdown in
     * TimeKeeperReceiver.
     */
    private boolean iscurrentDown;
    // The clock second on which this step became current; that tick is not counted down here.
    private int startSecond;
    /**
     * True for a rest entry 休息, which uses the rest layout and shows the following step's image
     * and name instead of its own.
     */
    private Boolean isRelax;
    /**
     * Row currently tracked; normally viewList at position, but setNextImage and queryAll can
     * point it at another index.
     */
    private CrossView currentView;
    private IntentFilter intentFilter;

    /**
     * Registered once per instance in initView and unregistered in onDestroy, so a rebuilt view
     * does not register it a second time.
     */
    private TimeKeeperReceiver timeKeeperReceiver;
    /**
     * Index last passed to setNextImage, used there to pick currentView.
     */
    private int currentPosition;
    // 名称
    private String[] CardiCore = new String[]{"抬腿跑", "休息", "深蹲", "休息", "俯卧撑",
            "休息", "平板支撑", "休息", "后踢臀", "休息", "仰卧起坐"};

    private String[] Sports = new String[]{"休息", "三头肌屈伸", "交叉训练机", "仰卧起坐", "侧平板支撑", "侧推",
            "俯卧撑", "俯卧撑和旋转", "倒立俯卧撑", "借力推举", "划船机", "前负重深蹲", "前踢", "单脚蹲", "双摇跳绳",
            "反向V行弓步", "反向撑体", "后弓步", "后负重深蹲", "后踢臀", "吸腿跳", "哑铃抓举", "壶铃甩摆", "屈伸", "平板支撑",
            "开合跳", "弓步下蹲", "弓步哑铃抓举", "引体向上", "弯腿扭", "战绳", "扭动", "扭转卷腹", "抓取", "抬腿跑", "提铃",
            "深蹲", "爬绳", "登山", "硬举", "立卧撑", "箭步挺举", "肩部推举", "背部伸展", "蛙跳", "跑步机", "跳箱", "跳绳",
            "跳跃波比", "调高", "踏椅", "蹲跳", "过顶深蹲", "靠墙坐", "风车动作", "高架仰卧起坐"};

    /**
     * CardiCore amounts, one per name; each pairs with the type at the same index.
     */
    private int[] CardiCoreNum = new int[]{30, 10, 20, 10, 10, 10, 20, 10, 30, 10, 20};
    /**
     * Type per step: 1 shows 重复 and never counts down, 0 shows 时间 and counts down once the step is
     * active.
     */
    private int[] CardiCoreType = new int[]{0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1};

    /**
     * Each built-in routine is three parallel arrays of equal length, names, amounts and types,
     * read the same way as CardiCore.
     */
    private String[] TakeOff = new String[]{"开合跳", "休息", "深蹲", "休息", "弓步下蹲", "休息", "靠墙坐", "休息", "后弓步", "休息", "立卧撑"};
    private int[] TakeOffNum = new int[]{30, 10, 20, 10, 20, 10, 30, 10, 20, 10, 10};
    private int[] TakeOffType = new int[]{0, 0, 1, 0, 1, 0, 0, 0, 1, 0, 1};

    private String[] BellyBurn = new String[]{"仰卧起坐", "休息", "背部伸展", "休息", "平板支撑", "休息", "侧平板支撑", "休息",
            "侧平板支撑", "休息", "仰卧起坐", "休息", "扭转卷腹"};
    private int[] BellyBurnNum = new int[]{20, 10, 20, 10, 20, 10, 20, 10, 20, 10, 20, 10, 20};
    private int[] BellyBurnType = new int[]{1, 0, 1, 0, 0, 0, 0, 0, 0, 0, 1, 0, 1};

    private String[] PushPerfect = new String[]{"俯卧撑", "平板支撑", "俯卧撑和旋转", "侧平板支撑", "三头肌屈伸", "侧平板支撑", "登山",};
    private int[] PushPerfectNum = new int[]{10, 20, 10, 20, 10, 20, 20};
    private int[] PushPerfectType = new int[]{1, 0, 1, 0, 1, 0, 0};

    private String[] MadCore = new String[]{"抬腿跑", "休息", "深蹲", "休息", "壶铃甩摆", "休息", "立卧撑", "休息", "弓步下蹲",
            "休息", "蛙跳", "休息", "抬腿跑"};
    private int[] MadCoreNum = new int[]{30, 10, 20, 10, 30, 10, 10, 10, 20, 10, 10, 10, 30};
    private int[] MadCoreType = new int[]{0, 0, 1, 0, 0, 0, 1, 0, 1, 0, 1, 0, 0};

    /**
     * The framework re-creates fragments through this constructor, so the step index and workout
     * id come only from the arguments bundle.
     */
    public BaseCrossFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param position Index of this step in the workout.
     * @param crossId    Workout id: 0 to 4 are built in, 5 and up are user workouts.
     * @return A new instance of fragment BaseCrossFragment.
     */
    public static BaseCrossFragment newInstance(int position, int crossId) {
        // Both are read back into the fields of the same names in onCreate.
        BaseCrossFragment fragment = new BaseCrossFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putInt(ARG_CROSS_ID, crossId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields stay 0, which selects the first step of built-in routine
        // 0.
        if (getArguments() != null) {
            position = getArguments().getInt(ARG_POSITION);
            crossId = getArguments().getInt(ARG_CROSS_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The DAOs are made before the layout choice because user workouts need them to find the
        // step name.
        itemDao = new CItemDao(getActivity());
        dataDao = new CIDataDao(getActivity());
        // The layout depends on whether the step is named 休息; the same test sets isRelax, which
        // initView uses to decide whether to look up the next-step label.
        if (crossId < 5) {
            if (switchName()[position].equals("休息")) {
                view = inflater.inflate(R.layout.fragment_base_cross_relax, container, false);
                isRelax = true;
            } else {
                view = inflater.inflate(R.layout.fragment_base_cross, container, false);
                isRelax = false;
            }
        } else {
            // User workout records are addressed by crossId minus 5; currentItem supplies the
            // round count used by setData, setRepeat and the end-of-list checks.
            currentItem = itemDao.queryForId(crossId - 5);
            dataList = dataDao.getDataById(crossId - 5);
            if (dataList.get(position).getSportName().equals("休息")) {
                view = inflater.inflate(R.layout.fragment_base_cross_relax, container, false);
                isRelax = true;
            } else {
                view = inflater.inflate(R.layout.fragment_base_cross, container, false);
                isRelax = false;
            }
        }

        // initView must run before setData, because setData writes to the views found there and
        // reads currentView set there.
        initView(view);
        setData();

        return view;

    }

    /**
     * Applies the running-session flag kept in the sport preferences. While the timer service
     * runs, it shows the current clock and shows the next button on the first step. For a
     * multi-round user workout it also shows round over total, e.g. row count 1 and item count 2
     * give 1/3. Otherwise the next button is hidden, overriding what initView set.
     */
    private void setData() {
        Boolean startService = getActivity().getSharedPreferences("sport", Context.MODE_PRIVATE).getBoolean("startService", false);
        if (startService) {
            itemTime.setText(TimeKeeperService.second);
            if (position == 0) {
                itemNextImage.setVisibility(View.VISIBLE);
            }
            itemTime.setVisibility(View.VISIBLE);
            if (crossId >= 5) {
                if (currentItem.getCount() > 0) {
                    itemRepeat.setText(currentView.getCount() + "/" + (currentItem.getCount() + 1));
                }
            }
        } else {
            itemNextImage.setVisibility(View.INVISIBLE);
        }
        // The listener is attached in both cases, so a hidden button works as soon as setNextImage
        // shows it.
        itemNextImage.setOnClickListener(this);

    }

    /**
     * Binds the views, reads this step's progress row, and fills name, amount, type and image,
     * from the built-in arrays through switchId or from the user workout data.
     */
    private void initView(View view) {
        viewDao = new CrossViewDao(getActivity());
        // Every row is reloaded on each view creation, so the page reflects progress saved by
        // other pages.
        viewList = viewDao.queryForAll();
        KLog.e(viewList.size());
        // currentView is this page's own row; the list needs at least position plus one rows.
        currentView = viewList.get(position);

        // The receiver is registered on the activity rather than tied to the view, so it keeps
        // getting ticks while the view is rebuilt and goes away only in onDestroy.
        if (timeKeeperReceiver == null) {
            intentFilter = new IntentFilter();
            intentFilter.addAction(ContentData.TIME_KEEPER_RECEIVER);
            timeKeeperReceiver = new TimeKeeperReceiver();
            getActivity().registerReceiver(timeKeeperReceiver, intentFilter);
        }

        itemImage = (ImageView) view.findViewById(R.id.sport_item_img);
        itemName = (TextView) view.findViewById(R.id.sport_item_name);
        itemCount = (TextView) view.findViewById(R.id.sport_item_count);
        itemType = (TextView) view.findViewById(R.id.sport_item_type);
        itemTime = (TextView) view.findViewById(R.id.sport_item_time);
        itemNextImage = (ImageView) view.findViewById(R.id.sport_item_next);
        itemRepeat = (TextView) view.findViewById(R.id.sport_item_repeat);
        Log.i("onCreateViewon" + currentView.getComplete(), "onResume" + position);
        // State 1 hides the button and leaves the step inactive; 2 shows the plain icon for a done
        // step; any other value, such as the 3 written when the previous step finishes, shows the
        // pressed icon and makes this the counting step.
        if (currentView.getComplete() == 1) {
            itemNextImage.setVisibility(View.INVISIBLE);
            iscurrentDown = false;
        } else if (currentView.getComplete() == 2) {
            itemNextImage.setVisibility(View.VISIBLE);
            itemNextImage.setImageResource(R.drawable.tiaozheng_icon_01);
            iscurrentDown = false;
        } else {
            itemNextImage.setVisibility(View.VISIBLE);
            itemNextImage.setImageResource(R.drawable.tiaozheng_icon_01_press);
            iscurrentDown = true;
        }
        if (isRelax) {
            // Only the rest layout's label is looked up, and only rest pages write to it.
            itemNext = (TextView) view.findViewById(R.id.sport_item_next_sport);
        }
        if (crossId <= 4) {
            switchId();
        } else {
            // The user workout's step list is read again here for this step's data and type.
            crossItemData = dataDao.getDataById(crossId - 5).get(position);
            itemName.setText(crossItemData.getSportName());
            // On a fresh view isCountDown is still false, so the stored value is loaded; an
            // instance that was already counting keeps its in-memory value.
            if (!iscurrentDown || !isCountDown) {
                currentData = currentView.getData();
            }
            itemCount.setText(TimeUtil.secToTime2(currentData));
            // Type 1 is a repetition step and never counts down; any other type is timed.
            if (crossItemData.getType() == 1) {
                itemType.setText("重复");
                isCountDown = false;
            } else {
                itemType.setText("时间");
                isCountDown = true;
            }
            if (isRelax) {
                // A rest page at the last step has no following entry, so it keeps its default
                // image and label.
                if (position + 1 < dataList.size()) {
                    setImage(dataList.get(position + 1).getSportName());
                    itemNext.setText("下一项:\n\n" + dataList.get(position + 1).getSportName());
                }
            } else {
                setImage(crossItemData.getSportName());
            }


        }

    }

    /**
     * 跳到指定界面时UI的变化
     *
     * @param state
     * @param position
     */
    public void setNextImage(int state, int position) {

        // Brings this page in line with the running session. State 0 makes this the counting step
        // and records the current service second, so the tick of that same second is not taken
        // off; other states only refresh the clock and icon.
        currentPosition = position;

        if (state == 0) {
            itemNextImage.setVisibility(View.VISIBLE);
            iscurrentDown = true;
            startSecond = TimeKeeperService.seconds;
        }
        itemTime.setText(TimeKeeperService.second);
        itemTime.setVisibility(View.VISIBLE);
        // The row is taken at the given index, which may differ from position; the icon turns
        // pressed unless that row is done.
        currentView = viewList.get(currentPosition);
        KLog.i(currentView.toString());
        if (currentView.getComplete() != 2) {
            itemNextImage.setImageResource(R.drawable.tiaozheng_icon_01_press);
        }

    }

    /**
     * Announces the step unless it is done: a gong, then the step's sound file, with its amount
     * and type passed to SoundPlayUtils. Any sound playing through MediaPlayerUtil is stopped
     * first so the two do not overlap.
     */
    public void playSound() {
        MediaPlayerUtil.stop();
        if (currentView.getComplete() != 2) {
            if (crossId < 5) {
                SoundPlayUtils.init(getActivity()).play("gong.mp3", getSoundFile(switchName()[position]), switchNum()[position], switchType()[position]);

            } else {
                CrossItemData itemData = dataList.get(position);
                int data = itemData.getData();
                int type = itemData.getType();
                String name = itemData.getSportName();
                SoundPlayUtils.init(getActivity()).play("gong.mp3", getSoundFile(name), data, type);

            }
        }
    }

    /**
     * Ids 0 to 4 map to the five built-in routines; any other id does nothing here, since user
     * workouts are filled in initView.
     */
    private void switchId() {
        switch (crossId) {
            case 0:
                setText(CardiCore, CardiCoreNum, CardiCoreType);
                setImageRelax(position, CardiCore);
                break;
            case 1:
                setText(TakeOff, TakeOffNum, TakeOffType);
                setImageRelax(position, TakeOff);
                break;
            case 2:
                setText(BellyBurn, BellyBurnNum, BellyBurnType);
                setImageRelax(position, BellyBurn);
                break;
            case 3:
                setText(PushPerfect, PushPerfectNum, PushPerfectType);
                setImageRelax(position, PushPerfect);
                break;
            case 4:
                setText(MadCore, MadCoreNum, MadCoreType);
                setImageRelax(position, MadCore);
                break;
        }
    }

    /**
     * A rest page previews the following entry of names with its image and a 下一项 label; an
     * exercise page shows its own image.
     */
    private void setImageRelax(int position, String[] names) {
        if (isRelax) {
            if (position + 1 < names.length) {
                setImage(names[position + 1]);
                itemNext.setText("下一项:\n\n" + names[position + 1]);
            }
        } else {
            setImage(names[position]);
        }
    }

    /**
     * Fills the name and amount for a built-in step. When the step is active and timed, a service
     * second count of 0 shows the full amount from num, else the running currentData; otherwise
     * the stored row value is loaded. The test reads isCountDown before this call sets it from
     * type, so on a fresh view it is false and the stored value is used.
     */
    public void setText(String[] name, int[] num, int[] type) {
        itemName.setText(name[position]);
        Log.i("iscurrentDown" + iscurrentDown + "   " + isCountDown, "isCountDown" + currentView.getData());
        if (iscurrentDown && isCountDown) {
            if (TimeKeeperService.seconds == 0) {
                itemCount.setText(TimeUtil.secToTime2(num[position]));
            } else {
                itemCount.setText(TimeUtil.secToTime2(currentData));
            }
        } else {
            currentData = currentView.getData();
            itemCount.setText(TimeUtil.secToTime2(currentData));

        }
        if (type[position] == 1) {
            itemType.setText("重复");
            isCountDown = false;
        } else {
            itemType.setText("时间");
            isCountDown = true;
        }
    }

    private void setViewData(int id) {
        itemImage.setImageResource(id);
    }


    /**
     * switchName, switchNum and switchType share the crossId switch of switchId; an id outside 0
     * to 4 yields an empty array, and the shown callers index them only when crossId is below 5.
     */
    private String[] switchName() {
        String[] names;
        switch (crossId) {
            case 0:
                names = CardiCore;
                break;
            case 1:
                names = TakeOff;
                break;
            case 2:
                names = BellyBurn;
                break;
            case 3:
                names = PushPerfect;
                break;
            case 4:
                names = MadCore;
                break;
            default:
                names = new String[0];
                break;
        }
        return names;
    }

    private int[] switchNum() {
        int[] nums;
        switch (crossId) {
            case 0:
                nums = CardiCoreNum;
                break;
            case 1:
                nums = TakeOffNum;
                break;
            case 2:
                nums = BellyBurnNum;
                break;
            case 3:
                nums = PushPerfectNum;
                break;
            case 4:
                nums = MadCoreNum;
                break;
            default:
                nums = new int[0];
                break;
        }
        return nums;
    }

    private int[] switchType() {
        int[] types;
        switch (crossId) {
            case 0:
                types = CardiCoreType;
                break;
            case 1:
                types = TakeOffType;
                break;
            case 2:
                types = BellyBurnType;
                break;
            case 3:
                types = PushPerfectType;
                break;
            case 4:
                types = MadCoreType;
                break;
            default:
                types = new int[0];
                break;
        }
        return types;
    }

    @Override
    public void onClick(View view) {
        // A tap finishes the step: the button stops taking clicks while the rows are written, the
        // live amount is saved with state 2, and the following row, unless already done, is set to
        // 3 so it opens as active.
        switch (view.getId()) {
            case R.id.sport_item_next:
                itemNextImage.setClickable(false);
                MediaPlayerUtil.getInstance();
                MediaPlayerUtil.stop();
                if (mListener != null) {
                    itemNextImage.setImageResource(R.drawable.tiaozheng_icon_01);
                    currentView.setData(currentData);
                    currentView.setComplete(2);
                    viewDao.update(currentView);
                    if (position + 1 < viewList.size() && viewList.get(position + 1).getComplete() != 2) {
                        CrossView nextView = viewList.get(position + 1);
                        nextView.setComplete(3);
                        viewDao.update(nextView);
                    }
                    isCountDown = false;
                    iscurrentDown = false;
                    itemNextImage.setVisibility(View.VISIBLE);
                    // Here playSoundListener comes before the move, whereas the receiver calls it
                    // after onFragmentInteraction.
                    mListener.playSoundListener(position);
                    // At the last step of a user workout the round rule applies: with item count 2
                    // there are 3 rounds, so row count 1 gives 1-2-1 = -2 and repeats with round
                    // 2, while count 3 gives 0 and stops. Built-in routines stop after one pass.
                    if (position + 1 == viewList.size()) {
                        if (crossId >= 5) {
                            if ((currentView.getCount() - currentItem.getCount() - 1) < 0) {
                                mListener.repeatListener(currentView.getCount() + 1);
                            } else {
                                mListener.stopListener();
                            }
                        } else {
                            mListener.stopListener();
                        }
                    } else {
                        mListener.onFragmentInteraction(position);

                    }
                    // Clicking is turned back on only in this branch, after the callbacks return.
                    itemNextImage.setClickable(true);
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.i("onDestroyView" + currentData, "onDestroyView");

    }

    /**
     * Shows round over total for a user workout with more than one round, e.g. row count 2 and
     * item count 1 give 2/2; with a single round nothing changes. It reads currentItem, which is
     * set only for user workouts.
     */
    public void setRepeat() {
        if (currentItem.getCount() > 0) {
            itemRepeat.setText(currentView.getCount() + "/" + (currentItem.getCount() + 1));
        }

    }

    /**
     * This reloads every row from the database and makes row i the shown step. Its stored value is
     * restored and, as when the page is made, only a timed step counts down. The next button is
     * hidden.
     */
    public void queryAll(int i) {
        // The step type comes from crossItemData, which is assigned only in the user workout
        // branch of initView.
        viewList = viewDao.queryForAll();
        itemNextImage.setVisibility(View.INVISIBLE);
        currentData = viewList.get(i).getData();
        currentView = viewList.get(i);
        isCountDown = crossItemData.getType() != 1;
        itemCount.setText(TimeUtil.secToTime2(currentData));
    }

    /**
     * 接下来做什么
     */
    private void playNext() {
        // Played three units before a timed step ends: any playing sound stops, then the s_next
        // clip is followed by the next step's sound. On the last step it announces the first step
        // only when a user workout has another round, by the same rule as onClick; otherwise it
        // stays silent.
        MediaPlayerUtil.stop();
        if (position + 1 < viewList.size()) {
            if (crossId < 5) {
                MediaPlayerUtil.playTwo(getActivity(), "s_next.mp3", getSoundFile(switchName()[position + 1]));
            } else {
                MediaPlayerUtil.playTwo(getActivity(), "s_next.mp3", getSoundFile(dataList.get(position + 1).getSportName()));
            }
        } else if (position + 1 == viewList.size()) {
            if (crossId >= 5 && (currentView.getCount() - currentItem.getCount() - 1) < 0) {
                MediaPlayerUtil.playTwo(getActivity(), "s_next.mp3", getSoundFile(dataList.get(0).getSportName()));
            }
        }
    }

    /**
     * Shows the drawable for an exercise name; an unlisted name leaves the current image
     * unchanged.
     */
    private void setImage(String name) {
        switch (name) {
            case "休息":
                setViewData(R.drawable.sport_relax);
                break;
            case "三头肌屈伸":
                setViewData(R.drawable.sport_stjqs);
                break;
            case "仰卧起坐":
                setViewData(R.drawable.sport_ywqz);
                break;
            case "侧平板支撑":
                setViewData(R.drawable.sport_cpbzc);
                break;
            case "侧推":
                setViewData(R.drawable.sport_ct);
                break;
            case "俯卧撑":
                setViewData(R.drawable.sport_fwc);
                break;
            case "俯卧撑和旋转":
                setViewData(R.drawable.sport_fwchxz);
                break;
            case "倒立俯卧撑":
                setViewData(R.drawable.sport_dlwfc);
                break;
            case "借力推举":
                setViewData(R.drawable.sport_jltj);
                break;
            case "划船机":
                setViewData(R.drawable.sport_hcj);
                break;
            case "前负重深蹲":
                setViewData(R.drawable.sport_qfzsd);
                break;
            case "前踢":
                setViewData(R.drawable.sport_qt);
                break;
            case "单脚蹲":
                setViewData(R.drawable.sport_djd);
                break;
            case "双摇跳绳":
                setViewData(R.drawable.sport_syts);
                break;
            case "反向V行弓步":
                setViewData(R.drawable.sport_fxvxgb);
                break;
            case "反向撑体":
                setViewData(R.drawable.sport_fxct);
                break;
            case "后弓步":
                setViewData(R.drawable.sport_hgb);
                break;
            case "后负重深蹲":
                setViewData(R.drawable.sport_hfzsd);
                break;
            case "后踢臀":
                setViewData(R.drawable.sport_htt);
                break;
            case "吸腿跳":
                setViewData(R.drawable.sport_xtt);
                break;
            case "哑铃抓举":
                setViewData(R.drawable.sport_ylzj);
                break;
            case "壶铃甩摆":
                setViewData(R.drawable.sport_hlsb);
                break;
            case "屈伸":
                setViewData(R.drawable.sport_qs);
                break;
            case "平板支撑":
                setViewData(R.drawable.sport_pbzc);
                break;
            case "开合跳":
                setViewData(R.drawable.sport_kht);
                break;
            case "弓步下蹲":
                setViewData(R.drawable.sport_gbxd);
                break;
            case "弓步哑铃抓举":
                setViewData(R.drawable.sport_gbylzj);
                break;
            case "引体向上":
                setViewData(R.drawable.sport_ytxs);
                break;
            case "弯腿扭":
                setViewData(R.drawable.sport_wtn);
                break;
            case "战绳":
                setViewData(R.drawable.sport_zs);
                break;
            case "扭动":
                setViewData(R.drawable.sport_nd);
                break;
            case "扭转卷腹":
                setViewData(R.drawable.sport_nzjf);
                break;
            case "抓取":
                setViewData(R.drawable.sport_zj);
                break;
            case "抬腿跑":
                setViewData(R.drawable.sport_ttb);
                break;
            case "提铃":
                setViewData(R.drawable.sport_tl);
                break;
            case "深蹲":
                setViewData(R.drawable.sport_sd);
                break;
            case "爬绳":
                setViewData(R.drawable.sport_ps);
                break;
            case "登山":
                setViewData(R.drawable.sport_ds);
                break;
            case "硬举":
                setViewData(R.drawable.sport_yj);
                break;
            case "立卧撑":
                setViewData(R.drawable.sport_lwc);
                break;
            case "箭步挺举":
                setViewData(R.drawable.sport_jbtj);
                break;
            case "肩部推举":
                setViewData(R.drawable.sport_jbtuiju);
                break;
            case "背部伸展":
                setViewData(R.drawable.sport_bbsz);
                break;
            case "蛙跳":
                setViewData(R.drawable.sport_wt);
                break;
            case "跑步机":
                setViewData(R.drawable.sport_pbj);
                break;
            case "跳箱":
                setViewData(R.drawable.sport_txz);
                break;
            case "跳绳":
                setViewData(R.drawable.sport_tsz);
                break;
            case "跳跃波比":
                setViewData(R.drawable.sport_tybb);
                break;
            case "跳高":
                setViewData(R.drawable.sport_tg);
                break;
            case "踏椅":
                setViewData(R.drawable.sport_ty);
                break;
            case "蹲跳":
                setViewData(R.drawable.sport_dt);
                break;
            case "过顶深蹲":
                setViewData(R.drawable.sport_gdsd);
                break;
            case "靠墙坐":
                setViewData(R.drawable.sport_kqz);
                break;
            case "风车动作":
                setViewData(R.drawable.sport_fcdz);
                break;
            case "高架仰卧起坐":
                setViewData(R.drawable.sport_gjywqz);
                break;
        }

    }

    //根据名称更换播放音频
    private String getSoundFile(String name) {
        // Maps an exercise name to its spoken asset; an unlisted name falls back to the rest clip,
        // so the lookup always returns a file name.
        String sound;
        switch (name) {
            case "休息":
                sound = "s_rest_for.mp3";
                break;
            case "三头肌屈伸":
                sound = "s_chair_tricep_dips.mp3";
                break;
            case "仰卧起坐":
                sound = "s_crunches.mp3";
                break;
            case "侧平板支撑":
                sound = "s_side_plank.mp3";
                break;
            case "侧推":
                sound = "s_thruster.mp3";
                break;
            case "俯卧撑":
                sound = "s_push_ups.mp3";
                break;
            case "俯卧撑和旋转":
                sound = "s_push_up_and_rotation.mp3";
                break;
            case "倒立俯卧撑":
                sound = "s_handstand_push_up.mp3";
                break;
            case "借力推举":
                sound = "s_push_press.mp3";
                break;
            case "划船机":
                sound = "s_rowing_machine.mp3";
                break;
            case "前负重深蹲":
                sound = "s_weighted_front_squats.mp3";
                break;
            case "前踢":
                sound = "s_front_kicks.mp3";
                break;
            case "单脚蹲":
                sound = "s_pistol_squat.mp3";
                break;
            case "双摇跳绳":
                sound = "s_double_under.mp3";
                break;
            case "反向V行弓步":
                sound = "s_reverse_v_lunges.mp3";
                break;
            case "反向撑体":
                sound = "s_reverse_plank.mp3";
                break;
            case "后弓步":
                sound = "s_rear_lunges.mp3";
                break;
            case "后负重深蹲":
                sound = "s_weighted_back_squats.mp3";
                break;
            case "后踢臀":
                sound = "s_butt_kickers.mp3";
                break;
            case "吸腿跳":
                sound = "s_knee_jumps.mp3";
                break;
            case "哑铃抓举":
                sound = "s_dumbell_snatch.mp3";
                break;
            case "壶铃甩摆":
                sound = "s_kettle_bell_swings.mp3";
                break;
            case "屈伸":
                sound = "s_dips.mp3";
                break;
            case "平板支撑":
                sound = "s_plank.mp3";
                break;
            case "开合跳":
                sound = "s_jumping_jacks.mp3";
                break;
            case "弓步下蹲":
                sound = "s_lunges.mp3";
                break;
            case "弓步哑铃抓举":
                sound = "s_dumbell_split_clean.mp3";
                break;
            case "引体向上":
                sound = "s_pull_ups.mp3";
                break;
            case "弯腿扭":
                sound = "s_bent_leg_twist.mp3";
                break;
            case "战绳":
                sound = "s_battling_ropes.mp3";
                break;
            case "扭动":
                sound = "s_twist.mp3";
                break;
            case "扭转卷腹":
                sound = "s_twisting_crunches.mp3";
                break;
            case "抓取":
                sound = "s_snatch.mp3";
                break;
            case "抬腿跑":
                sound = "s_high_knees_running.mp3";
                break;
            case "提铃":
                sound = "s_clean.mp3";
                break;
            case "深蹲":
                sound = "s_squats.mp3";
                break;
            case "爬绳":
                sound = "s_rope_climb.mp3";
                break;
            case "登山":
                sound = "s_mountain_climbers.mp3";
                break;
            case "硬举":
                sound = "s_deadlift.mp3";
                break;
            case "立卧撑":
                sound = "s_burpees.mp3";
                break;
            case "箭步挺举":
                sound = "s_split_jerk.mp3";
                break;
            case "肩部推举":
                sound = "s_overhead_press.mp3";
                break;
            case "背部伸展":
                sound = "s_back_extension.mp3";
                break;
            case "蛙跳":
                sound = "s_frog_jumps.mp3";
                break;
            case "跑步机":
                sound = "s_treadmill_run.mp3";
                break;
            case "跳箱":
                sound = "s_box_jumps.mp3";
                break;
            case "跳绳":
                sound = "s_jump_rope.mp3";
                break;
            case "跳跃波比":
                sound = "s_jumping_burpees.mp3";
                break;
            case "跳高":
                sound = "s_high_jumper.mp3";
                break;
            case "踏椅":
                sound = "s_chair_step_up.mp3";
                break;
            case "蹲跳":
                sound = "s_squat_jumps.mp3";
                break;
            case "过顶深蹲":
                sound = "s_overhead_squat.mp3";
                break;
            case "靠墙坐":
                sound = "s_wall_sit.mp3";
                break;
            case "风车动作":
                sound = "s_windmill.mp3";
                break;
            case "高架仰卧起坐":
                sound = "s_elevated_crunches.mp3";
                break;
            default:
                sound = "s_rest_for.mp3";
                break;
        }
        return sound;

    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the single registration in initView; the receiver lives as long as the
        // fragment instance, not its view.
        getActivity().unregisterReceiver(timeKeeperReceiver);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener; otherwise attaching fails at once with a
        // RuntimeException.
        if (context instanceof OnFragmentNextListener) {
            mListener = (OnFragmentNextListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that onClick and the receiver, which both check for null, stop calling into a
        // detached activity.
        mListener = null;
    }

    /**
     * Each timer broadcast updates the shown time. It also takes one unit off the active
     * countdown, but only when this step is counting down, became current before this tick, and
     * is not yet complete.
     */
    class TimeKeeperReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the TIME_KEEPER_RECEIVER action is handled; its time extra becomes the shown
            // clock.
            if (intent.getAction().equals(ContentData.TIME_KEEPER_RECEIVER)) {
                time = intent.getStringExtra("time");
                itemTime.setText(time);
                // Example: a timed active step with currentData 20 became current at service
                // second 5; the tick at second 5 is skipped, each later tick lowers it by one, the
                // next-step cue plays at 3, and the step finishes at 0.
                if (isCountDown && iscurrentDown && currentView.getComplete() != 2 && TimeKeeperService.seconds != startSecond) {
                    currentData--;
                    itemCount.setText(TimeUtil.secToTime2(currentData));
                    if (currentData <= 0) {
                        if (mListener != null) {
                            isCountDown = false;
                            iscurrentDown = false;
                            // Finishing stores a remaining value of 0 and state 2, then marks the
                            // following row 3, unless it is done, so it becomes active when shown.
                            // The end-of-list check uses the same round rule as onClick.
                            currentView.setData(0);
                            currentView.setComplete(2);
                            viewDao.update(currentView);
                            itemNextImage.setImageResource(R.drawable.tiaozheng_icon_01);
                            if (position + 1 < viewList.size() && viewList.get(position + 1).getComplete() != 2) {
                                CrossView nextView = viewList.get(position + 1);
                                nextView.setComplete(3);
                                viewDao.update(nextView);
                            }
                            if (position + 1 == viewList.size() && currentView.getComplete() == 2) {
                                if (crossId >= 5 && (currentView.getCount() - currentItem.getCount() - 1) < 0) {
                                    mListener.repeatListener(currentView.getCount() + 1);
                                } else {
                                    mListener.stopListener();
                                }
                            } else {
                                mListener.onFragmentInteraction(position);
                                mListener.playSoundListener(position);
                            }
                        }
                    } else {
                        if (currentData == 3) {
                            playNext();
                        }

                    }
                }

            }
        }
    }

    /**
     * Callbacks into the host activity: onFragmentInteraction and playSoundListener get the index
     * of the step just finished, repeatListener gets the next round number (row count plus one),
     * and stopListener is sent when the last step ends with no round left.
     */
    public interface OnFragmentNextListener {
        void onFragmentInteraction(int position);

        void repeatListener(int repeat);

        void playSoundListener(int position);

        void stopListener();
    }
}
