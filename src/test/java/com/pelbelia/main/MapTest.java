package com.pelbelia.main;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.Marker;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.activity.MapActivity;
import com.pelbelia.main.activity.RegisterActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.*;

public class MapTest extends AppTestCase {

    @Test // 15: marker at 43.930439 N 125.324258 E; a fix reaches the listener, moves the camera (marker on screen) and CommonAppConfig
    public void markerAndLocationFix() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        click(register.findViewById(R.id.btn_map));
        MapActivity map = start(MapActivity.class, ShopTest.started(MapActivity.class));
        List<AMapLocation> fixes = new ArrayList<>();
        map.activate(new LocationSource.OnLocationChangedListener() {
            @Override
            public void onLocationChanged(android.location.Location location) {
                fixes.add((AMapLocation) location);
            }
        });
        AMapLocation fix = new AMapLocation("gps");
        fix.setErrorCode(0);
        fix.setLatitude(43.8868);
        fix.setLongitude(125.3245);
        fix.setProvince("吉林省");
        fix.setCity("长春市");
        fix.setDistrict("朝阳区");
        map.onLocationChanged(fix);
        idle();
        assertEquals(Collections.singletonList(fix), fixes);
        Field field = MapActivity.class.getDeclaredField("aMap");
        field.setAccessible(true);
        AMap aMap = (AMap) field.get(map);
        List<String> positions = new ArrayList<>();
        for (Marker m : aMap.getMapScreenMarkers())
            positions.add(m.getPosition().latitude + "," + m.getPosition().longitude);
        assertTrue(positions.toString(), positions.contains("43.930439,125.324258"));
        CommonAppConfig config = CommonAppConfig.getInstance();
        assertEquals("吉林省 长春市 朝阳区", config.getProvince() + " " + config.getCity() + " " + config.getDistrict());
    }
}
