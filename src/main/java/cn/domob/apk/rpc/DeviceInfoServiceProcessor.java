package cn.domob.apk.rpc;

import java.util.HashMap;
import java.util.Map;

import org.a.b_2;
import org.a.c_2;
import org.apache.thrift.TBaseProcessor;
import org.apache.thrift.TProcessor;

public class DeviceInfoServiceProcessor extends TBaseProcessor implements TProcessor {
    private static final b_2 logger = c_2.a(DeviceInfoServiceProcessor.class.getName());

    public DeviceInfoServiceProcessor(DeviceInfoService iface) {
        super(iface, processMap());
    }

    /**
     * Keys must equal the method names the client sends. A name missing here has no handler.
     */
    private static Map processMap() {
        Map processMap = new HashMap();
        processMap.put("sendGeterDeviceInfo", new SendGeterDeviceInfoFunction());
        processMap.put("sendUrgentData", new SendUrgentDataFunction());
        return processMap;
    }

}
