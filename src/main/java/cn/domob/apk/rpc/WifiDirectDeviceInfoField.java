/*
 * Names the two fields of the device-info struct, pairing each wire id with its field name for
 * Thrift's reflective access.
 */
package cn.domob.apk.rpc;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;

public enum WifiDirectDeviceInfoField implements TFieldIdEnum {
    /**
     * Ids 1 and 2 must agree with the field descriptors and the id switches in the schemes.
     */
    DEVICE_NAME((short) 1, "deviceName"),
    IP((short) 2, "ip");

    private static final Map NAME_MAP = new HashMap();
    private final short thriftFieldId;
    private final String fieldName;

    /**
     * Maps a wire id to its constant; any id but 1 or 2 gives null.
     */
    public static WifiDirectDeviceInfoField findByThriftId(int fieldId) {
        switch (fieldId) {
            case 1:
                return DEVICE_NAME;
            case 2:
                return IP;
            default:
                return null;
        }
    }

    private WifiDirectDeviceInfoField(short thriftId, String fieldName) {
        thriftFieldId = thriftId;
        this.fieldName = fieldName;
    }

    public final short getThriftFieldId() {
        return thriftFieldId;
    }

    public final String getFieldName() {
        return fieldName;
    }

    static {
        // Fills NAME_MAP from each constant's field name when the enum is initialised.
        Iterator iterator = EnumSet.allOf(WifiDirectDeviceInfoField.class).iterator();
        while (iterator.hasNext()) {
            WifiDirectDeviceInfoField field = (WifiDirectDeviceInfoField) iterator.next();
            NAME_MAP.put(field.getFieldName(), field);
        }
    }
}
