/*
 * Holds the boolean return value of the sendAPKInfo call at field id 0 and connects it to Thrift's
 * TBase machinery. A primitive boolean cannot be null, so presence is kept in a one-bit BitSet.
 * Readers, setFieldValue and clear update that bit through setIsSet, and isSetSuccess reads it
 * back. read and write pick the standard or tuple scheme from a static map keyed by the protocol's
 * scheme class, and those schemes reach success and the descriptors directly.
 */
package cn.domob.apk.rpc;

import java.io.Serializable;
import java.util.BitSet;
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

public class SendAPKInfoResult implements Serializable, Cloneable, TBase {
    static final TStruct structDesc = new TStruct("sendAPKInfo_result");
    static final TField successFieldDesc = new TField("success",
            TType.BOOL, (short) 0);
    private static final Map schemes = new HashMap();
    public static final Map metaDataMap;
    /**
     * Bit 0 records whether success has been assigned, independently of its value, so
     * false-and-set is a different state from false-and-unset.
     */
    private BitSet issetBits;
    public boolean success;

    static {
        schemes.put(StandardScheme.class,
                  new SendAPKInfoResultStandardSchemeFactory((byte) 0));
        schemes.put(TupleScheme.class,
                  new SendAPKInfoResultTupleSchemeFactory((byte) 0));

        Map map = new EnumMap(SendAPKInfoResultField.class);
        map.put(SendAPKInfoResultField.SUCCESS, 
                new FieldMetaData(
                        "success",
                        TFieldRequirementType.DEFAULT, 
                        new FieldValueMetaData(TType.BOOL)));
        metaDataMap = Collections
                .unmodifiableMap(map);
        FieldMetaData.addStructMetaDataMap(SendAPKInfoResult.class, 
                SendAPKInfoResult.metaDataMap);
    }

    public SendAPKInfoResult() {
        // The BitSet must exist before any isSetSuccess or setIsSet call; both constructors
        // allocate it.
        this.issetBits = new BitSet(1);
    }

    @Override
    public int compareTo(Object other) {
        SendAPKInfoResult typedOther = (SendAPKInfoResult) other;
        int lastComparison = 0;
        if (!getClass().equals(typedOther.getClass())) {
            return getClass().getName().compareTo(typedOther.getClass().getName());
        } else {
            // Unset sorts before set. When both are set, TBaseHelper compares the booleans with
            // false before true, so false against true gives a negative result.
            lastComparison = Boolean.valueOf(isSetSuccess()).compareTo(Boolean.valueOf(typedOther.isSetSuccess()));
            if (lastComparison == 0) {
                if (isSetSuccess()) {
                    lastComparison = TBaseHelper.compareTo(success, typedOther.success);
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
        return new SendAPKInfoResult(this);
    }

    @Override
    public TFieldIdEnum fieldForId(int fieldId) {
        return SendAPKInfoResultField.findByThriftId(fieldId);
    }

    @Override
    public Object getFieldValue(TFieldIdEnum fieldIdEnum) {
        SendAPKInfoResultField field = (SendAPKInfoResultField) fieldIdEnum;

        switch (field) {
        case SUCCESS:
            // Autoboxed to Boolean and returned even when the set bit is clear.
            return success;
        default:
            throw new IllegalStateException();
        }
    }

    @Override
    public boolean isSet(TFieldIdEnum fieldIdEnum) {
        SendAPKInfoResultField field = (SendAPKInfoResultField) fieldIdEnum;
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case SUCCESS:
            return isSetSuccess();
        default:
            throw new IllegalStateException();
        }
    }

    @Override
    public void setFieldValue(TFieldIdEnum fieldIdEnum, Object field_val) {
        SendAPKInfoResultField field = (SendAPKInfoResultField) fieldIdEnum;

        switch (field) {
        case SUCCESS:
            if (field_val == null) {
                // Null clears only the set bit; success keeps its last value.
                issetBits.clear(0);
            } else {
                // A value that is not a Boolean throws ClassCastException here, before the set bit
                // changes.
                success = (Boolean) field_val;
                setIsSet(true);
            }
            break;
        }
    }

    private SendAPKInfoResult(SendAPKInfoResult other) {
        issetBits = new BitSet(1);

        // Clearing then ORing makes the copy's bits exactly equal to the source's; the bit and the
        // value are copied separately.
        issetBits.clear();
        issetBits.or(other.issetBits);
         success = other.success;
    }

    @Override
    public void clear() {
        // Resets both the set bit and the value to false, matching a freshly constructed instance.
        setIsSet(false);
        success = false;
    }

    public final boolean isSetSuccess() {
        return issetBits.get(0);
    }

    public final void setIsSet(boolean set) {
        issetBits.set(0, set);
    }

    @Override
    public boolean equals(Object other) {
        if (other == null || !(other instanceof SendAPKInfoResult)) {
            return false;
        }

        SendAPKInfoResult that = (SendAPKInfoResult) other;
        if (that == null) {
            return false;
        }

        // Only the success value is compared; the set bit plays no part.
        if (success != that.success) {
            return false;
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
        StringBuilder stringBuilder = new StringBuilder("sendAPKInfo_result(");

        stringBuilder.append("success:");
        // Prints the value whether or not the set bit is on.
        stringBuilder.append(success);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }

    public static void validate() {
    }
}
