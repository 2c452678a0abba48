/*
 * Holds the single argument of the sendAPKInfo call, an ApkInfo struct at field id 1, and connects
 * it to Thrift's generic TBase machinery. read and write look up a scheme factory in a static map
 * by the protocol's scheme class, then hand the object to the standard or tuple scheme. Those
 * schemes access the apkInfo field and the static descriptors directly. Presence of apkInfo is
 * tracked by nullness alone, so setting it to null and leaving it unset are the same state.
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

public class SendAPKInfoArgs implements Serializable, Cloneable, TBase {
    static final TStruct structDesc = new TStruct("sendAPKInfo_args");
    static final TField apkInfoFieldDesc = new TField("apkInfo",
            TType.STRUCT, (short) 1);
    /**
     * Keyed by StandardScheme.class and TupleScheme.class, the values TProtocol.getScheme returns.
     * The map is filled once in the static block, before any read or write.
     */
    private static final Map schemes = new HashMap();
    /**
     * Unmodifiable per-field metadata, also registered with FieldMetaData so generic Thrift code
     * can look this struct up by class.
     */
    public static final Map metaDataMap;
    public ApkInfo apkInfo;

    static {
        schemes.put(StandardScheme.class,
                  new SendAPKInfoArgsStandardSchemeFactory((byte) 0));
        schemes.put(TupleScheme.class,
                  new SendAPKInfoArgsTupleSchemeFactory((byte) 0));

        Map map = new EnumMap(SendAPKInfoArgsField.class);
        map.put(SendAPKInfoArgsField.APK_INFO,
                new FieldMetaData(
                        "apkInfo",
                        TFieldRequirementType.DEFAULT,
                        new StructMetaData(TType.STRUCT, ApkInfo.class)));
        metaDataMap =
                Collections.unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(SendAPKInfoArgs.class,
                SendAPKInfoArgs.metaDataMap);
    }

    @Override
    public int compareTo(Object other) {
        // The cast happens before the class check, so an argument that is not a SendAPKInfoArgs
        // throws ClassCastException. The class-name comparison is reached only for subclasses.
        SendAPKInfoArgs typedOther = (SendAPKInfoArgs) other;
        int lastComparison = 0;
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        } else {
            // Unset sorts before set: Boolean false compareTo true gives -1, so an instance
            // without apkInfo ranks below one that has it. The ApkInfo values are compared only
            // when both are set.
            lastComparison = Boolean.valueOf(isSetApkInfo())
                    .compareTo(Boolean.valueOf(typedOther.isSetApkInfo()));
            if (lastComparison == 0) {
                if (isSetApkInfo()) {
                    lastComparison = TBaseHelper.compareTo(apkInfo, typedOther.apkInfo);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }
            }
        }
        return lastComparison;
    }

    @Override
    public TBase deepCopy() {
        // The copy constructor builds a new ApkInfo from the source's ApkInfo rather than sharing
        // the reference.
        return new SendAPKInfoArgs(this);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        // Returns null for any id other than 1.
        return SendAPKInfoArgsField.findByThriftId(fieldId);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldIdEnum) {
        SendAPKInfoArgsField field = (SendAPKInfoArgsField) fieldIdEnum;

        switch (field) {
        case APK_INFO:
            return apkInfo;
        default:
            throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(TFieldIdEnum fieldIdEnum) {
        SendAPKInfoArgsField field = (SendAPKInfoArgsField) fieldIdEnum;
        // Null is rejected explicitly here. getFieldValue and setFieldValue instead fail with
        // NullPointerException when they switch on a null field.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case APK_INFO:
            return isSetApkInfo();
        default:
            throw new IllegalStateException();
        }
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldIdEnum, Object field_val) {
        SendAPKInfoArgsField field = (SendAPKInfoArgsField) fieldIdEnum;

        switch (field) {
        case APK_INFO:
            // A null value clears the argument, and isSetApkInfo then reports it as unset.
            if (field_val == null) {
                apkInfo = null;
            } else {
                apkInfo = (ApkInfo) field_val;
            }
            break;
        }
    }

    public SendAPKInfoArgs() {
    }

    private SendAPKInfoArgs(SendAPKInfoArgs other) {
        if (other.isSetApkInfo()) {
            apkInfo = new ApkInfo(other.apkInfo);
        }
    }

    @Override
    public void clear() {
        apkInfo = null;
    }

    /**
     * Returns this so calls can be chained.
     */
    public final SendAPKInfoArgs setApkInfo(ApkInfo apkInfo) {
        this.apkInfo = apkInfo;
        return this;
    }

    public final boolean isSetApkInfo() {
        return apkInfo != null;
    }

    public static void validateApkInfo() {

    }

    @Override
    public boolean equals(Object other) {
        if (other == null
                || !(other instanceof SendAPKInfoArgs)) {
            return false;
        }

        SendAPKInfoArgs that = (SendAPKInfoArgs) other;
        if (that == null) {
            return false;
        }

        // Both sides must agree on presence. When both are set, ApkInfo.fieldsEqual decides; when
        // neither is set, the objects are equal.
        boolean this_present_apkInfo = isSetApkInfo();
        boolean that_present_apkInfo = that.isSetApkInfo();
        if (this_present_apkInfo
                || that_present_apkInfo) {
            if (!(this_present_apkInfo
                    && that_present_apkInfo)) {
                return false;
            }
            if (!apkInfo.fieldsEqual(that.apkInfo)) {
                return false;
            }
        }

        return true;
    }

    @Override
    public int hashCode() {
        // The same constant for every instance, so equal objects share a hash code.
        return 0;
    }

    /**
     * If the protocol's scheme class has no entry in schemes, the map returns null and the call
     * fails with NullPointerException.
     */
    @Override
    public void read(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol
                .getScheme())).getScheme().read(protocol, this);
    }

    @Override
    public void write(TProtocol protocol) throws TException {
        ((SchemeFactory) schemes.get(protocol
                .getScheme())).getScheme().write(protocol, this);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder("sendAPKInfo_args(");

        stringBuilder.append("apkInfo:");
        if (apkInfo == null) {
            stringBuilder.append("null");
        } else {
            stringBuilder.append(apkInfo);
        }
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public static void validate() {
    }
}
