/*
 * Shows the stored results of one workout, looked up by the itemId extra, and lets the user share
 * them or delete the record. The stopOrHistory extra picks between two paths that fill the same
 * four text views from the History row. The "history" path decodes the saved route image at once.
 * Any other value stops audio playback, plays a completion announcement with the workout time, and
 * registers a receiver that loads the route image when an "ImageComplete" broadcast arrives.
 * onDestroy unregisters that receiver.
 */
package tool.verzqli.jabra.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.text.DecimalFormat;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.HistoryDao;
import tool.verzqli.jabra.db.DAO.LinePointDao;
import tool.verzqli.jabra.db.History;
import tool.verzqli.jabra.db.LinePoint;
import tool.verzqli.jabra.util.MediaPlayerUtil;
import tool.verzqli.jabra.util.SoundPlayUtils;
import tool.verzqli.jabra.util.TimeUtil;
import tool.verzqli.jabra.util.UpLoadPhotos;

public class SportResultActivity extends BaseActivity {

	private TextView trainText,sportText,timeText,dataText;
	private int itemId;
	
	private ImageView sportLineImage;
	private ImageView imagePhoto;

	private HistoryDao historyDao;
	private LinePointDao linePointDao;
	private History currentItem;
	private List<LinePoint>list;
	private Button button;
	private IntentFilter filter;
	private GetImageBroadCast imageBroadCast;
	private String sport,train;
	private Intent intent;
	/**
	 * Must be non-null, because both onCreate and onDestroy call equals on it.
	 */
	private String stopOrHistory;//"stop" 为停止后进入，"history" 为加载历史数据
	/**
	 * Always three decimals: 2.5 formats as 2.500, 0.0456 as 0.046, 0 as 0.000.
	 */
	DecimalFormat fnum = new DecimalFormat("##0.000");

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sport_result);

		initToolBar("锻炼结果", R.id.toolbar);
		ShareSDK.initSDK(this,"YOUR_SHARESDK_APP_KEY");//ShareSDK
		historyDao=new HistoryDao(this);
		linePointDao=new LinePointDao(this);
		intent=getIntent();
		// Falls back to -1 when the extra is absent.
		itemId=intent.getIntExtra("itemId", -1);
		stopOrHistory=intent.getStringExtra("stopOrHistory");
		setData();
		initView();

		// The two branches differ only in how the route image and the audio are handled.
		if(stopOrHistory.equals("history")){//历史
			currentItem=historyDao.queryForId(itemId);
			trainText.setText(currentItem.getTrain());
			sportText.setText(currentItem.getSport());
			timeText.setText(TimeUtil.secToTime2(currentItem.getTime()));
			dataText.setText("热量: "+fnum.format(currentItem.getKalorie())+"千卡"
					+"\n距离: "+fnum.format(currentItem.getDistance())+"千米"
					+"\n步数: "+currentItem.getStep()+"步"
					+"\n平均心率: "+currentItem.getHearRate()+"bpm"
					+"\n平均配速: "+TimeUtil.secToTime2(currentItem.getPace())+"分钟/千米"
					+"\n平均速度: "+fnum.format(currentItem.getSpeed())+"千米/小时"
					+"\n"

			);
			// decodeFile returns null when the path cannot be decoded, so in that case the image
			// view keeps its layout default.
			Bitmap bitmap= BitmapFactory.decodeFile(currentItem.getLineImage());
			if(bitmap!=null){
				sportLineImage.setImageBitmap(bitmap);
			}
		}else {//停止
			/**
			 * 清除语音，加载运动数据！语音播放
			 * */
			MediaPlayerUtil.stop();
			currentItem=historyDao.queryForId(itemId);
			trainText.setText(currentItem.getTrain());
			sportText.setText(currentItem.getSport());
			timeText.setText(TimeUtil.secToTime2(currentItem.getTime()));
			dataText.setText("热量: "+fnum.format(currentItem.getKalorie())+"千卡"
					+"\n距离: "+fnum.format(currentItem.getDistance())+"千米"
					+"\n步数: "+currentItem.getStep()+"步"
					+"\n平均心率: "+currentItem.getHearRate()+"bpm"
					+"\n平均配速: "+TimeUtil.secToTime2(currentItem.getPace())+"分钟/千米"
					+"\n平均速度: "+fnum.format(currentItem.getSpeed())+"千米/小时"
					+"\n"
			);
			// On this path the image is not decoded here; it is loaded when an ImageComplete
			// broadcast arrives.
			imageBroadCast=new GetImageBroadCast();
			filter=new IntentFilter();
			filter.addAction("ImageComplete");
			this.registerReceiver(imageBroadCast, filter);

			// Passes two sound file names along with the same time value that timeText shows.
			SoundPlayUtils.init(this).play("s_workout_complete.mp3","s_time.mp3",currentItem.getTime(),0);

		}

	}
	/**
	 * Re-reads the image path from currentItem, which onCreate set before registering this
	 * receiver.
	 */
	private class GetImageBroadCast extends BroadcastReceiver{

		@Override
		public void onReceive(Context context, Intent intent) {
			Bitmap bitmap= BitmapFactory.decodeFile(currentItem.getLineImage());
			if(bitmap!=null){
				sportLineImage.setImageBitmap(bitmap);
			}
		}

	}
	/**
	 * Builds share text identical to dataText from currentItem and opens ShareSDK's one-key share
	 * UI, with SSO authorization turned off first.
	 */
	private void showShare() { 
		ShareSDK.initSDK(this);
		OnekeyShare oks = new OnekeyShare();
		//关闭sso授权
		oks.disableSSOWhenAuthorize(); 

		// 标题
		oks.setTitle("我的运动数据");
		// 分享文本
		oks.setText("热量: "+fnum.format(currentItem.getKalorie())+"千卡"
				+"\n距离: "+fnum.format(currentItem.getDistance())+"千米"
				+"\n步数: "+currentItem.getStep()+"步"
				+"\n平均心率: "+currentItem.getHearRate()+"bpm"
				+"\n平均配速: "+TimeUtil.secToTime2(currentItem.getPace())+"分钟/千米"
				+"\n平均速度: "+fnum.format(currentItem.getSpeed())+"千米/小时"
				+"\n"
		);
		// 启动分享GUI
		oks.show(this);
	}
	private void setData(){
		historyDao=new HistoryDao(this);
		
	}
	private void initView(){
		sportLineImage=(ImageView) findViewById(R.id.image_sport_line);
		trainText=(TextView) findViewById(R.id.text_result_train);
		sportText=(TextView) findViewById(R.id.text_result_sport);
		timeText=(TextView) findViewById(R.id.text_result_time);
		dataText=(TextView) findViewById(R.id.text_result_data);
		
		imagePhoto=(ImageView) findViewById(R.id.img_photo);
		// Tapping the photo hands this activity to UpLoadPhotos.takeGallery.
		imagePhoto.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				   UpLoadPhotos.takeGallery(SportResultActivity.this);
				
			}
		});
	}
	
	/**
	 * Removes the History row for itemId and closes the screen, so currentItem is not used again.
	 */
	private void deleteData(){
		historyDao.deleteById(itemId);
		finish();
	}
	
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_share, menu);
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// my_cross_delete deletes the record and interval_delete opens sharing; every case then
		// returns the superclass result.
		switch (item.getItemId()) {
		case R.id.my_cross_delete:
			deleteData();
			break;
			case R.id.interval_delete:
			showShare();
				break;

		default:
			break;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops any announcement still playing when the screen closes.
		MediaPlayerUtil.stop();
		
		// Unregistering a receiver that was never registered throws IllegalArgumentException, so
		// this is limited to the stop path.
		if(stopOrHistory.equals("stop")){
			unregisterReceiver(imageBroadCast);
		}
		
	}
	
}
