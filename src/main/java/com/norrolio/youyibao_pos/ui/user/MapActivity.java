/*
 * Shows a Baidu map with a marker at the user's saved location and lets a long press move that
 * marker. Each long press redraws the single marker, remembers the point in position and asks
 * ChangeMapDao to save it. onRequestSuccess then copies position into the shared user in
 * AppHolder. The MapView is told of resume, pause and destroy in step with the activity.
 */
package com.norrolio.youyibao_pos.ui.user;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.norrolio.arad.base.ToolBarActivity;
import com.norrolio.arad.utils.MessageUtils;
import com.norrolio.youyibao_pos.AppHolder;
import com.norrolio.youyibao_pos.R;
import com.norrolio.youyibao_pos.model.ChangeMapDao;

public class MapActivity extends ToolBarActivity {

    MapView mMapView = null;
    BaiduMap mBaiduMap = null;
    BitmapDescriptor bitmap = null;
    LatLng position;
    ChangeMapDao dao=new ChangeMapDao(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.map_activity);

        mMapView = (MapView) findViewById(R.id.bmapView);
        mBaiduMap = mMapView.getMap();

        // mapx is passed as latitude and mapy as longitude, the same pairing that onRequestSuccess
        // writes back.
        LatLng point = new LatLng(AppHolder.getInstance().user.getMapx(), AppHolder.getInstance().user.getMapy());
        // The descriptor is kept in a field so that every long press reuses the same icon.
        bitmap = BitmapDescriptorFactory.fromResource(R.drawable.icon_marka);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions().position(point).icon(bitmap);
        mBaiduMap.addOverlay(option);

        mBaiduMap.setOnMapLongClickListener(new BaiduMap.OnMapLongClickListener() {
            @Override
            public void onMapLongClick(LatLng latLng) {
                // clear removes every overlay, including the first marker, so only the new marker
                // stays on the map.
                mBaiduMap.clear();
                //构建MarkerOption，用于在地图上添加Marker
                OverlayOptions option = new MarkerOptions().position(latLng).icon(bitmap);
                mBaiduMap.addOverlay(option);

                // Stored before the request so onRequestSuccess can read it, and after two quick
                // presses it holds the later point.
                position = latLng;

                //向服务器请求修改位置
                dao.requestChangeMap(latLng.latitude+"",latLng.longitude+"");

            }
        });

        MessageUtils.showLongToast(MapActivity.this, "长按地图，更改位置");
    }

    @Override
    public void onRequestSuccess(int requestCode) {
        //更改位置成功
        MessageUtils.showShortToast(this,"位置更改成功");
        // The shared user is updated only here, after success, so until then the marker can show a
        // point that the stored coordinates do not yet have.
        AppHolder.getInstance().user.setMapx(position.latitude);
        AppHolder.getInstance().user.setMapy(position.longitude);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //在activity执行onDestroy时执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView. onResume ()，实现地图生命周期管理
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        //在activity执行onPause时执行mMapView. onPause ()，实现地图生命周期管理
        mMapView.onPause();
    }

    @Override
    public boolean setupToolBarLeftButton(ImageView leftButton) {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        return true;
    }

    @Override
    public String setupToolBarTitle() {
        return "位置";
    }
}
