/*
 * Carries the sendAPK reply: a single status, success, held as an ApkGetStatus and sent as a
 * 32-bit integer. The layout mirrors SendApkArgs. A static block registers metadata with
 * FieldMetaData, and the generic accessors route through SendApkResultField. read and write
 * dispatch to a standard or tuple scheme chosen by the protocol's scheme class. A null success
 * means unset, and equals and compareTo treat that as a distinct state.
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
import org.apache.thrift.meta_data.EnumMetaData;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class SendApkResult implements Serializable, Cloneable, TBase {
    static final TStruct structDesc = new TStruct("sendAPK_result");

    /**
     * Field id 0 with type I32. The standard reader accepts id 0 only when the type is I32, so
     * this descriptor and SendApkResultField must stay in step.
     */
    static final TField successField = new TField("success", TType.I32,
	    (short) 0);

    /**
     * There is no typed setter, so callers assign the field directly or go through setFieldValue.
     */
    public ApkGetStatus success;

    public static final Map metaDataMap;
    static {
	Map tmpMap = new EnumMap(SendApkResultField.class);

	// EnumMetaData records the field as an ENUM of ApkGetStatus, even though the wire carries an
	// I32.
	tmpMap.put(
		SendApkResultField.SUCCESS,
		new FieldMetaData("success", TFieldRequirementType.DEFAULT, new EnumMetaData(
			TType.ENUM, ApkGetStatus.class)));

	metaDataMap = Collections.unmodifiableMap(tmpMap);

	FieldMetaData.addStructMetaDataMap(SendApkResult.class, metaDataMap);
    }

    public final boolean isSetSuccess() {
	return this.success != null;
    }

    // Called after success has been read; nothing to check.
    public static void validateSuccess() {
    }

    public SendApkResult() {
    }

    /**
     * The status reference is shared with other rather than copied.
     */
    private SendApkResult(SendApkResult other) {
	if (other.isSetSuccess()) {
	    this.success = other.success;
	}
    }

    public TBase deepCopy() {
	return new SendApkResult(this);
    }

    public void clear() {
	success = null;
    }

    public Object getFieldValue(TFieldIdEnum field) {
	switch ((SendApkResultField) field) {
	case SUCCESS:
	    return success;
	}
	throw new IllegalStateException();
    }

    /**
     * A value that is not an ApkGetStatus throws ClassCastException, and null clears the field.
     */
    public void setFieldValue(TFieldIdEnum field, Object value) {
	switch ((SendApkResultField) field) {
	case SUCCESS:
	    if (value == null) {
		success = null;
	    } else {
		success = ((ApkGetStatus) value);
	    }
	    break;
	}
    }

    public TFieldIdEnum fieldForId(int fieldId) {
	return SendApkResultField.findByThriftId(fieldId);
    }

    public boolean isSet(TFieldIdEnum field) {
	if (field == null) {
	    throw new IllegalArgumentException();
	}
	switch ((SendApkResultField) field) {
	case SUCCESS:
	    return isSetSuccess();
	}
	throw new IllegalStateException();
    }

    public boolean equals(Object that) {
	if ((that == null) || (!(that instanceof SendApkResult))) {
	    return false;
	}
	SendApkResult thatSendAPKResult = (SendApkResult) that;
	if (thatSendAPKResult == null) {
	    return false;
	}

	// Equal when both sides are unset, or when both hold statuses that compare equal. If exactly
	// one side is unset, the result is false.
	if ((this.isSetSuccess() || thatSendAPKResult.isSetSuccess())
		&& (!this.isSetSuccess() || !thatSendAPKResult.isSetSuccess() || !this.success
			.equals(thatSendAPKResult.success))) {
	    return false;
	}

	return true;
    }

    public int hashCode() {
	return 0;
    }

    public int compareTo(Object other) {
	SendApkResult typedOther = (SendApkResult) other;

	int lastComparison = 0;

	if (!(getClass().equals(typedOther.getClass()))) {
	    return getClass().getName().compareTo(typedOther.getClass().getName());
	}
	// Unset sorts before set. When both are set, the statuses are ordered by
	// TBaseHelper.compareTo.
	lastComparison = Boolean
		.valueOf(isSetSuccess())
		.compareTo(Boolean.valueOf(typedOther.isSetSuccess()));
	if (lastComparison != 0) {
	    return lastComparison;
	}
	if (isSetSuccess()) {
	    lastComparison = TBaseHelper.compareTo(success,
		    typedOther.success);
	    if (lastComparison != 0) {
		return lastComparison;
	    }
	}
	return 0;
    }

    /**
     * Fetches the factory for the protocol's scheme class. Only the standard and tuple schemes are
     * registered.
     */
    public void read(TProtocol iprot) throws TException {
	((SchemeFactory) schemeByClass.get(iprot.getScheme())).getScheme().read(
		iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
	((SchemeFactory) schemeByClass.get(oprot.getScheme())).getScheme()
		.write(oprot, this);
    }

    public String toString() {
	StringBuilder sb = new StringBuilder("sendAPK_result(");

	sb.append("success:");
	if (this.success == null) {
	    sb.append("null");
	} else {
	    // Appends the status using its own toString.
	    sb.append(this.success);
	}
	sb.append(")");
	return sb.toString();
    }

    // No required fields to check.
    public static void validate() {
    }

    /**
     * Scheme class to factory map, filled once by the static block below during class
     * initialization.
     */
    private static final Map schemeByClass = new HashMap();
    static {
	schemeByClass.put(StandardScheme.class,
		new SendApkResultStandardSchemeFactory());
	schemeByClass.put(TupleScheme.class, new SendApkResultTupleSchemeFactory());
    }

}
