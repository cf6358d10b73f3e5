package tool.verzqli.jabra.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import tool.verzqli.jabra.R;
import tool.verzqli.jabra.db.DAO.SportGPSDao;
import tool.verzqli.jabra.db.DAO.SportItemDao;
import tool.verzqli.jabra.db.SportGPS;

/**
 * Last page of the workout screen: the route drawn from GPS fixes. It records only when GPS is
 * switched on for the current sport (SportGPS rows, or SportItem.isGps for a saved sport). Swiping
 * is off on this page, so it has its own back control. getPicture saves the page as the track
 * image of the workout.
 */
public class SportViewFragmentThree extends LazyFragment {

    private OnFragmentInteractionListener mListener;
    private TrackView trackView;
    private TextView gpsText;
    private LocationManager locationManager;
    private LocationListener locationListener;
    /**
     * SportGPS row for each built-in sport index (app/selectItem 0..8); 0 means the sport has no
     * row and no track: 交叉训练 and the two treadmill entries.
     */
    private int[] GPSRow = {0, 1, 2, 0, 3, 4, 5, 6, 0};

    public SportViewFragmentThree() {
        // Required empty public constructor
    }

    @Override
    public int getContentViewLayoutID() {
        return R.layout.fragment_sport_view_three;
    }

    @Override
    protected void initViewsAndEvents(View view, Bundle savedInstanceState) {
        gpsText = (TextView) view.findViewById(R.id.text_sport_view_three_gps);
        view.findViewById(R.id.sport_view_three_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mListener != null) {
                    mListener.onFragmentInteraction();
                }
            }
        });
    }

    @Override
    protected void initMap(View view, Bundle savedInstanceState) {
        trackView = new TrackView(getActivity());
        ((FrameLayout) view.findViewById(R.id.frame_sport_view_three_track)).addView(trackView);
        if (!isGpsOn()) {
            gpsText.setText("未开启GPS");
            return;
        }
        gpsText.setText("GPS定位中");
        locationManager = (LocationManager) getActivity().getSystemService(Context.LOCATION_SERVICE);
        locationListener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                gpsText.setText("GPS已定位");
                trackView.addPoint(location.getLatitude(), location.getLongitude());
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        try {
            // 每 2 秒或 2 米取一个点
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 2, locationListener);
        } catch (SecurityException | IllegalArgumentException e) {
            // No location permission, or the device has no GPS.
            e.printStackTrace();
            gpsText.setText("无法使用GPS");
            locationListener = null;
        }
    }

    /**
     * Whether the sport chosen under app/selectItem keeps a track. Values 9 and up index the saved
     * SportItem list, as in SportViewActivity.
     */
    private boolean isGpsOn() {
        int item = getActivity().getSharedPreferences("app", Context.MODE_PRIVATE).getInt("selectItem", 7);
        if (item > 8) {
            return new SportItemDao(getActivity()).queryForAll().get(item - 9).isGps;
        }
        if (GPSRow[item] == 0) {
            return false;
        }
        SportGPS sportGPS = new SportGPSDao(getActivity()).queryForId(GPSRow[item]);
        return sportGPS.select != null && sportGPS.select;
    }

    /**
     * Writes this page as a PNG to imageName, the path SportViewActivity has already stored in the
     * History row, then broadcasts "ImageComplete" so SportResultActivity loads the file. The
     * workout screen finishes right after this call and SportResultActivity registers its
     * receiver only in its onCreate, so the broadcast is sent a moment later through the
     * application context.
     */
    public void getPicture(String imageName) {
        final Context context = getActivity().getApplicationContext();
        View view = getView();
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            try {
                FileOutputStream out = new FileOutputStream(imageName);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                context.sendBroadcast(new Intent("ImageComplete"));
            }
        }, 1000);
    }

    @Override
    protected void DetoryViewAndThing() {
        if (locationListener != null) {
            locationManager.removeUpdates(locationListener);
        }
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * The host moves back to the previous page, since swiping is off here.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction();
    }

    /**
     * Draws the fixes as one line, scaled to fit the view with the same scale on both axes. The
     * start point is green, the latest point red.
     */
    private static class TrackView extends View {
        private List<double[]> points = new ArrayList<>();
        private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        public TrackView(Context context) {
            super(context);
            paint.setStrokeWidth(6);
        }

        public void addPoint(double latitude, double longitude) {
            points.add(new double[]{latitude, longitude});
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            if (points.isEmpty()) {
                return;
            }
            double minLat = points.get(0)[0], maxLat = minLat, minLon = points.get(0)[1], maxLon = minLon;
            for (double[] p : points) {
                minLat = Math.min(minLat, p[0]);
                maxLat = Math.max(maxLat, p[0]);
                minLon = Math.min(minLon, p[1]);
                maxLon = Math.max(maxLon, p[1]);
            }
            float pad = 40;
            double range = Math.max(Math.max(maxLat - minLat, maxLon - minLon), 1e-6);
            double scale = Math.min(getWidth() - 2 * pad, getHeight() - 2 * pad) / range;
            Path path = new Path();
            float x = 0, y = 0;
            for (int i = 0; i < points.size(); i++) {
                // North is up: a larger latitude gives a smaller y.
                x = (float) (pad + (points.get(i)[1] - minLon) * scale);
                y = (float) (getHeight() - pad - (points.get(i)[0] - minLat) * scale);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLUE);
            canvas.drawPath(path, paint);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(x, y, 10, paint);
            paint.setColor(Color.GREEN);
            canvas.drawCircle((float) (pad + (points.get(0)[1] - minLon) * scale),
                    (float) (getHeight() - pad - (points.get(0)[0] - minLat) * scale), 10, paint);
        }
    }
}
