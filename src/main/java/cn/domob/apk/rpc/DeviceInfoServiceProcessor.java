/*
 * Builds the server-side dispatcher. The service implementation and a table of call handlers are
 * handed to TBaseProcessor, which routes each incoming call by its method name.
 */
package cn.domob.apk.rpc;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.apache.thrift.TBaseProcessor;
import org.apache.thrift.TProcessor;

public class DeviceInfoServiceProcessor extends TBaseProcessor implements TProcessor {
    private static final Logger logger = LoggerFactory.getLogger(DeviceInfoServiceProcessor.class.getName());

    public DeviceInfoServiceProcessor(DeviceInfoService iface) {
        super(iface, processMap());
    }

    /**
     * Keys must equal the names the client passes to sendBase; a name not listed here gets no
     * handler.
     */
    private static Map processMap() {
        Map processMap = new HashMap();
        processMap.put("sendGeterDeviceInfo", new SendGeterDeviceInfoFunction());
        processMap.put("sendUrgentData", new SendUrgentDataFunction());
        return processMap;
    }

}
