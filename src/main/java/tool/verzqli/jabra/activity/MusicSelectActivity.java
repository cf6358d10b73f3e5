/*
 * onCreate fills musicList once from initAPPDataList and gives the same list to
 * MusicSelectAdapter, so tapped position i maps straight to musicList entry i. The tapped label is
 * stored under key "musicApp" in the private "app" preferences with apply, which writes in the
 * background without blocking the tap.
 */
package tool.verzqli.jabra.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.adapter.MusicSelectAdapter;
import tool.verzqli.jabra.bean.MusicAppBean;

/**
 * Lists apps that can open audio files. Tapping one saves its label and launches that app when it
 * has a launcher activity.
 */
public class MusicSelectActivity extends BaseActivity {

    private List<MusicAppBean> musicList;
    private ListView musicListView;
    private MusicSelectAdapter adapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );
        setContentView( R.layout.activity_music_select );
        initToolBar("音乐选择",R.id.toolbar);
        musicListView = (ListView) findViewById( R.id.music_select );
        musicList = new ArrayList<MusicAppBean>();
        musicList = initAPPDataList();
        adapter = new MusicSelectAdapter( MusicSelectActivity.this, musicList);
        musicListView.setAdapter(adapter);
        musicListView.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                SharedPreferences sp=getSharedPreferences( "app", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor=sp.edit();
                editor.putString( "musicApp", (String) musicList.get( i ).appName );
                editor.apply();
                // An app with no launcher activity has no launch intent; its label is kept all
                // the same.
                Intent launch = getPackageManager().getLaunchIntentForPackage( musicList.get( i ).appPackageName );
                if ( launch != null ) startActivity( launch );
            }
        } );

    }
    private List<MusicAppBean> initAPPDataList(){
        List<MusicAppBean> appDataList =new ArrayList<>();
        PackageManager pm = getPackageManager();

        Intent intent= new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setFlags( Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS );
        intent.setDataAndType( Uri.fromFile(new File( "" )), "audio/*" );

        List<ResolveInfo> mResolveInfoList = pm.queryIntentActivities (intent,PackageManager.MATCH_DEFAULT_ONLY);
        for (ResolveInfo ri : mResolveInfoList) {
            // Entries whose label equals either fixed label are left out. Every other matching
            // activity gets its own row holding its label, package name and icon.
            if(!ri.loadLabel( pm ).equals( "发送给好友" )&&
                    !ri.loadLabel( pm ).equals( "移动到…" )){
                MusicAppBean appData = new MusicAppBean( ri.loadLabel( pm ),ri.activityInfo.packageName, ri.loadIcon( pm ) );
                appDataList.add( appData ) ;
            }
        }
        return appDataList;
    }

}
