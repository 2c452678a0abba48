/*
 * Holds the single argument of the sendGeterDeviceInfo call, a nested device-info struct, and lets
 * Thrift encode it. read and write look up a scheme factory by the protocol's scheme class: the
 * standard scheme handles tagged fields and the tuple scheme a compact bitset layout. Access to a
 * field by its enum goes through a lazily built ordinal table, which maps each enum constant to a
 * case number. A field counts as set exactly when it is non-null.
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
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class SendGeterDeviceInfoArgs implements Serializable, Cloneable, TBase {
    /**
     * The struct name and field id 1 with type STRUCT are what go on the wire; the peer must use
     * the same id.
     */
    static final TStruct STRUCT_DESC = new TStruct("sendGeterDeviceInfo_args");
    static final TField GETER_DEVICE_INFO_FIELD_DESC = new TField("geterDeviceInfo", TType.STRUCT, (short) 1);
    private static final Map SCHEMES = new HashMap();
    public static final Map metaDataMap;
    public WifiDirectDeviceInfo geterDeviceInfo;
    private static int[] fieldOrdinals;

    /**
     * Orders first by class name when the classes differ, then unset before set, then by the
     * nested struct's own ordering; two unset args compare as 0.
     */
    public int compareTo(Object tother) {
        SendGeterDeviceInfoArgs other = (SendGeterDeviceInfoArgs) tother;
        int lastComparison = 0;
        if (!getClass().equals(other.getClass())) {
            lastComparison = getClass().getName().compareTo(other.getClass().getName());
        } else {
            lastComparison = Boolean.valueOf(isGeterDeviceInfoSet()).compareTo(other.isGeterDeviceInfoSet());
            if (lastComparison == 0) {
                if (isGeterDeviceInfoSet()) {
                    lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.geterDeviceInfo, other.geterDeviceInfo);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

            }
        }

        return lastComparison;
    }

    public TBase deepCopy() {
        return new SendGeterDeviceInfoArgs(this);
    }

    public TFieldIdEnum fieldForId(int fieldId) {
        return SendGeterDeviceInfoArgsField.findByThriftId(fieldId);
    }

    public Object getFieldValue(TFieldIdEnum field) {
        SendGeterDeviceInfoArgsField taintedField = (SendGeterDeviceInfoArgsField) field;
        WifiDirectDeviceInfo __value;
        // getFieldOrdinals maps the enum's ordinal to case 1; any other slot is 0 and lands in
        // default.
        switch (getFieldOrdinals()[taintedField.ordinal()]) {
            case 1:
                __value = geterDeviceInfo;
                break;
            default:
                throw new IllegalStateException();
        }
        return __value;
    }

    public boolean isSet(TFieldIdEnum field) {
        SendGeterDeviceInfoArgsField taintedField = (SendGeterDeviceInfoArgsField) field;
        if (field == null) {
            throw new IllegalArgumentException();
        }
        boolean __value;
        switch (getFieldOrdinals()[taintedField.ordinal()]) {
            case 1:
                __value = isGeterDeviceInfoSet();
                break;
            default:
                throw new IllegalStateException();
        }
        return __value;
    }

    /**
     * Unlike getFieldValue, an unmatched ordinal is ignored here rather than throwing; passing
     * null clears the field.
     */
    public void setFieldValue(TFieldIdEnum field, Object obj) {
        SendGeterDeviceInfoArgsField field_ = (SendGeterDeviceInfoArgsField) field;
        switch (getFieldOrdinals()[field_.ordinal()]) {
            case 1:
                if (obj == null) {
                    geterDeviceInfo = null;
                    break;
                }
                geterDeviceInfo = (WifiDirectDeviceInfo) obj;
                break;
        }
    }

    /**
     * Builds the ordinal-to-case table on first use and caches it in a static; concurrent first
     * calls may each build one, but the contents are identical.
     */
    private static int[] getFieldOrdinals() {
        int[] tmp = fieldOrdinals;
        if (tmp == null) {
            tmp = new int[SendGeterDeviceInfoArgsField.values().length];
            // A NoSuchFieldError leaves that slot at 0, so the switches fall to their default
            // branch.
            try {
                tmp[SendGeterDeviceInfoArgsField.GETER_DEVICE_INFO.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            fieldOrdinals = tmp;
        }
        return tmp;
    }

    public SendGeterDeviceInfoArgs() {
    }

    /**
     * Gives the copy its own nested struct through WifiDirectDeviceInfo's copy constructor, so
     * changing one copy's nested fields leaves the other alone; an unset field stays null.
     */
    private SendGeterDeviceInfoArgs(SendGeterDeviceInfoArgs other) {
        if (other.isGeterDeviceInfoSet()) {
            geterDeviceInfo = new WifiDirectDeviceInfo(other.geterDeviceInfo);
        }
    }

    public void clear() {
        geterDeviceInfo = null;
    }

    /**
     * Returns this so calls can be chained; null unsets the field.
     */
    public final SendGeterDeviceInfoArgs setGeterDeviceInfo(WifiDirectDeviceInfo geterDeviceInfo) {
        this.geterDeviceInfo = geterDeviceInfo;
        return this;
    }

    public final boolean isGeterDeviceInfoSet() {
        return geterDeviceInfo != null;
    }

    /**
     * Has no checks; the read schemes call it right after decoding the field.
     */
    public static void validateGeterDeviceInfo() {
    }

    public boolean equals(Object other) {
        if (other == null || !(other instanceof SendGeterDeviceInfoArgs)) {
            return false;
        }
        SendGeterDeviceInfoArgs that = (SendGeterDeviceInfoArgs) other;
        boolean this_present_geterDeviceInfo = isGeterDeviceInfoSet();
        boolean that_present_geterDeviceInfo = that.isGeterDeviceInfoSet();

        // Two args are equal when both lack the nested struct, or both hold structs that isEqualTo
        // accepts; one set and one unset gives false.
        if ((this_present_geterDeviceInfo || that_present_geterDeviceInfo)
            && !(this_present_geterDeviceInfo && that_present_geterDeviceInfo && geterDeviceInfo.isEqualTo
            (that.geterDeviceInfo))) {
            return false;
        }

        return true;
    }

    /**
     * A constant keeps hashCode consistent with equals, since equal args always share it.
     */
    public int hashCode() {
        return 0;
    }

    /**
     * iprot.getScheme() yields StandardScheme.class or TupleScheme.class, which picks the matching
     * factory from SCHEMES.
     */
    public void read(TProtocol iprot) throws TException {
        ((SchemeFactory) SCHEMES.get(iprot.getScheme())).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        ((SchemeFactory) SCHEMES.get(oprot.getScheme())).getScheme().write(oprot, this);
    }

    /**
     * Example output:
     * sendGeterDeviceInfo_args(geterDeviceInfo:WifiDirectGeterDeviceInfo(deviceName:a, ip:b)).
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("sendGeterDeviceInfo_args(");
        sb.append("geterDeviceInfo:");
        if (geterDeviceInfo == null) {
            sb.append("null");
        } else {
            sb.append(geterDeviceInfo);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Has no checks; both schemes call it, before writing and after reading.
     */
    public static void validate() {
    }

    static {
        // Both schemes are registered here, so read and write can serve either protocol family.
        SCHEMES.put(StandardScheme.class, new SendGeterDeviceInfoArgsStandardSchemeFactory());
        SCHEMES.put(TupleScheme.class, new SendGeterDeviceInfoArgsTupleSchemeFactory());
        Map<SendGeterDeviceInfoArgsField, FieldMetaData> tmpMap = new EnumMap<>(SendGeterDeviceInfoArgsField.class);
        tmpMap.put(SendGeterDeviceInfoArgsField.GETER_DEVICE_INFO, new FieldMetaData("geterDeviceInfo", TFieldRequirementType.DEFAULT,
            new StructMetaData(TType.STRUCT, WifiDirectDeviceInfo.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Publishes the field metadata under this class in Thrift's global registry, where
        // FieldMetaData.getStructMetaDataMap can find it.
        FieldMetaData.addStructMetaDataMap(SendGeterDeviceInfoArgs.class, metaDataMap);
    }
}
