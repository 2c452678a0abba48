/*
 * Carries a device name and an address string as a Thrift struct; each field counts as set only
 * when it is non-null. read and write pick the standard or tuple codec from SCHEMES by the
 * protocol's scheme class. The enum-based accessors go through a lazily cached ordinal table.
 * Equality, ordering and copying each treat the two fields one at a time, name before address.
 */
package cn.domob.apk.rpc;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class WifiDirectDeviceInfo implements Serializable, Cloneable, TBase {
    /**
     * The wire name is WifiDirectGeterDeviceInfo, not the class name, and ids 1 and 2 must match
     * the peer's layout.
     */
    static final TStruct STRUCT_DESC = new TStruct("WifiDirectGeterDeviceInfo");
    static final TField DEVICE_NAME_FIELD_DESC = new TField("deviceName", TType.STRING, (short) 1);
    static final TField IP_FIELD_DESC = new TField("ip", TType.STRING, (short) 2);
    private static final Map SCHEMES = new HashMap();
    public static final Map metaDataMap;
    /**
     * Public fields are read and written directly by the schemes and callers; null means unset.
     */
    public String deviceName;
    public String ip;
    private static int[] fieldOrdinals;

    /**
     * Orders by class name across classes, then by deviceName, then by ip, with unset before set;
     * for example, an unset name against a set one gives a negative result whatever the addresses
     * are.
     */
    public int compareTo(Object tother) {
        WifiDirectDeviceInfo other = (WifiDirectDeviceInfo) tother;
        int lastComparison = 0;
        if (!getClass().equals(other.getClass())) {
            lastComparison = getClass().getName().compareTo(other.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(isDeviceNameSet()).compareTo(other.isDeviceNameSet());
            if (lastComparison == 0) {
                if (isDeviceNameSet()) {
                    lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.deviceName, other.deviceName);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }
                // Reached only when the names tie, so ip decides only between equal or both-unset
                // names.
                lastComparison = Boolean.valueOf(isIpSet()).compareTo(other.isIpSet());
                if (lastComparison == 0) {
                    if (isIpSet()) {
                        lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.ip, other.ip);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                }
            }
        }

        return lastComparison;
    }

    public TBase deepCopy() {
        return new WifiDirectDeviceInfo(this);
    }

    public TFieldIdEnum fieldForId(int fieldId) {
        return WifiDirectDeviceInfoField.findByThriftId(fieldId);
    }

    public Object getFieldValue(TFieldIdEnum field) {
        WifiDirectDeviceInfoField taintedField = (WifiDirectDeviceInfoField) field;
        String __value;
        // Case 1 is deviceName and case 2 is ip, per the table from getFieldOrdinals; any other
        // slot throws.
        switch (getFieldOrdinals()[taintedField.ordinal()]) {
            case 1:
                __value = deviceName;
                break;
            case 2:
                __value = ip;
                break;
            default:
                throw new IllegalStateException();
        }
        return __value;
    }

    public boolean isSet(TFieldIdEnum field) {
        WifiDirectDeviceInfoField taintedField = (WifiDirectDeviceInfoField) field;
        // The cast above accepts null, so this check catches a null field before ordinal() is
        // called.
        if (field == null) {
            throw new IllegalArgumentException();
        }
        boolean wifidirectgeterdeviceinfo;
        switch (getFieldOrdinals()[taintedField.ordinal()]) {
            case 1:
                wifidirectgeterdeviceinfo = isDeviceNameSet();
                break;
            case 2:
                wifidirectgeterdeviceinfo = isIpSet();
                break;
            default:
                throw new IllegalStateException();
        }
        return wifidirectgeterdeviceinfo;
    }

    public void setFieldValue(TFieldIdEnum field, Object obj) {
        WifiDirectDeviceInfoField field_ = (WifiDirectDeviceInfoField) field;
        // An unmatched ordinal is ignored; a null obj clears the field, and a non-String obj fails
        // the cast.
        switch (getFieldOrdinals()[field_.ordinal()]) {
            case 1:
                if (obj == null) {
                    deviceName = null;
                    break;
                }
                deviceName = (String) obj;
                break;
            case 2:
                if (obj == null) {
                    ip = null;
                } else {
                    ip = (String) obj;
                }
                break;
        }
    }

    /**
     * Lazily builds and caches the ordinal table; concurrent first calls may each build it, but
     * they produce the same contents.
     */
    private static int[] getFieldOrdinals() {
        int[] fieldOrdinals = WifiDirectDeviceInfo.fieldOrdinals;
        if (fieldOrdinals == null) {
            fieldOrdinals = new int[WifiDirectDeviceInfoField.values().length];
            // Each constant is filled in its own try, so a NoSuchFieldError for one leaves only
            // that slot at 0.
            try {
                fieldOrdinals[WifiDirectDeviceInfoField.DEVICE_NAME.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                fieldOrdinals[WifiDirectDeviceInfoField.IP.ordinal()] = 2;
            } catch (NoSuchFieldError e) {
            }
            WifiDirectDeviceInfo.fieldOrdinals = fieldOrdinals;
        }
        return fieldOrdinals;
    }

    public WifiDirectDeviceInfo() {
    }

    /**
     * Copies the String references, which is enough for a deep copy because String is immutable.
     */
    public WifiDirectDeviceInfo(WifiDirectDeviceInfo other) {
        if (other.isDeviceNameSet()) {
            deviceName = other.deviceName;
        }
        if (other.isIpSet()) {
            ip = other.ip;
        }
    }

    public void clear() {
        deviceName = null;
        ip = null;
    }

    public final String getDeviceName() {
        return deviceName;
    }

    public final boolean isDeviceNameSet() {
        return deviceName != null;
    }

    /**
     * Has no checks; the read schemes call it after decoding deviceName.
     */
    public static void validateDeviceName() {
    }

    public final String getIp() {
        return ip;
    }

    public final boolean isIpSet() {
        return ip != null;
    }

    public static void validateIp() {
    }

    public boolean equals(Object other) {
        if (other == null || !(other instanceof WifiDirectDeviceInfo)) {
            return false;
        }
        return isEqualTo((WifiDirectDeviceInfo) other);
    }

    /**
     * Each field must be unset on both sides, or set and equal on both; for example, (a, b)
     * against (a, unset) is false at the ip check.
     */
    public final boolean isEqualTo(WifiDirectDeviceInfo other) {
        // A null other is unequal rather than an error.
        if (other == null) {
            return false;
        }
        boolean this_present_deviceName = isDeviceNameSet();
        boolean that_present_deviceName = other.isDeviceNameSet();

        if ((this_present_deviceName || that_present_deviceName) && !(this_present_deviceName && that_present_deviceName && deviceName.equals(other.deviceName))) {
            return false;
        }
        boolean this_present_ip = isIpSet();
        boolean that_present_ip = other.isIpSet();

        if ((this_present_ip || that_present_ip) && !(this_present_ip && that_present_ip && ip.equals(other.ip))) {
            return false;
        }


        return true;
    }

    /**
     * A constant keeps hashCode consistent with equals, as equal objects share it.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * The protocol's getScheme() chooses between the standard and tuple codecs registered in the
     * static block.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Example output: WifiDirectGeterDeviceInfo(deviceName:a, ip:null) when only the name is set.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("WifiDirectGeterDeviceInfo(");
        sb.append("deviceName:");
        if (deviceName == null) {
            sb.append("null");
        } else {
            sb.append(deviceName);
        }
        sb.append(", ");
        sb.append("ip:");
        if (ip == null) {
            sb.append("null");
        } else {
            sb.append(ip);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Has no checks; both schemes call it around reading and writing.
     */
    public static void validate() {
    }

    static {
        SCHEMES.put(StandardScheme.class, new WifiDirectDeviceInfoStandardSchemeFactory());
        SCHEMES.put(TupleScheme.class, new WifiDirectDeviceInfoTupleSchemeFactory());
        // The metadata records both fields as strings with default requirement, keyed by their
        // enum constants.
        Map<WifiDirectDeviceInfoField, FieldMetaData> tmpMap = new EnumMap<WifiDirectDeviceInfoField, FieldMetaData>(WifiDirectDeviceInfoField.class);
        tmpMap.put(WifiDirectDeviceInfoField.DEVICE_NAME, new FieldMetaData("deviceName", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(WifiDirectDeviceInfoField.IP, new FieldMetaData("ip", TFieldRequirementType.DEFAULT, new FieldValueMetaData(TType.STRING)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes that metadata under this class in Thrift's global registry.
        FieldMetaData.addStructMetaDataMap(WifiDirectDeviceInfo.class, metaDataMap);
    }
}
