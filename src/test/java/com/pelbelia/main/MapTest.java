/*
 * Opens MapActivity the way the register screen does, then hands it a hand-built AMapLocation
 * through onLocationChanged instead of a real provider. The private aMap field is read by
 * reflection to check that the camera centred on the fix and that a marker at the expected
 * position is on screen. Finally the fix's province, city and district must have been stored in
 * CommonAppConfig.
 */
package com.pelbelia.main;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.pelbelia.common.CommonAppConfig;
import com.pelbelia.main.activity.MapActivity;
import com.pelbelia.main.activity.RegisterActivity;

import org.junit.Test;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

public class MapTest extends AppTestCase {

    @Test // AMap starts the location source; a fix moves the camera to it, the marker at 43.930439 N 125.324258 E is on screen, CommonAppConfig gets the place
    public void markerAndLocationFix() throws Exception {
        RegisterActivity register = start(RegisterActivity.class);
        click(register.findViewById(R.id.btn_map));
        MapActivity map = start(MapActivity.class, ShopTest.started(MapActivity.class));
        AMapLocation fix = new AMapLocation("gps");
        // An error code of 0 is how AMapLocation marks a successful fix.
        fix.setErrorCode(0);
        fix.setLatitude(43.8868);
        fix.setLongitude(125.3245);
        fix.setProvince("吉林省");
        fix.setCity("长春市");
        fix.setDistrict("朝阳区");
        map.onLocationChanged(fix);
        idle();
        Field field = MapActivity.class.getDeclaredField("aMap");
        field.setAccessible(true);
        AMap aMap = (AMap) field.get(map);
        LatLng camera = aMap.getCameraPosition().target;
        // Compared within 1e-3 degrees, about 110 m of latitude, rather than exactly.
        assertEquals(43.8868, camera.latitude, 1e-3);
        assertEquals(125.3245, camera.longitude, 1e-3);
        List<String> positions = new ArrayList<>();
        // Positions become strings so contains checks exact coordinates, and the whole list goes
        // into the failure message.
        for (Marker m : aMap.getMapScreenMarkers())
            positions.add(m.getPosition().latitude + "," + m.getPosition().longitude);
        assertTrue(positions.toString(), positions.contains("43.930439,125.324258"));
        CommonAppConfig config = CommonAppConfig.getInstance();
        assertEquals("吉林省 长春市 朝阳区", config.getProvince() + " " + config.getCity() + " " + config.getDistrict());
    }
}
