/*
 * Holds the single binary argument, apkData, for the sendAPK call and connects it to Thrift's
 * TBase machinery. A static block registers the field's metadata with FieldMetaData. The generic
 * accessors getFieldValue, setFieldValue and isSet route through SendApkArgsField. read and write
 * pick a scheme factory from schemeByClass by the protocol's scheme class, then hand this object
 * to either the field-tagged standard encoder or the bitset-based tuple encoder. A null apkData
 * stands for unset, and equals and compareTo treat that as its own state.
 */
package cn.domob.apk.rpc;

import java.io.Serializable;
import java.nio.ByteBuffer;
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

public class SendApkArgs implements Serializable, Cloneable, TBase {
    /**
     * Struct name that the standard scheme passes to writeStructBegin.
     */
    static final TStruct structDesc = new TStruct("sendAPK_args");

    /**
     * Wire descriptor for apkData: Thrift id 1, type STRING, which carries the raw bytes. The id
     * must agree with SendApkArgsField and with the case in the standard reader's switch.
     */
    static final TField apkDataField = new TField("apkData", TType.STRING,
	    (short) 1);

    /**
     * Null means unset, and both schemes write the field only when it is non-null.
     */
    public ByteBuffer apkData;

    public static final Map metaDataMap;
    static {
	Map tmpMap = new EnumMap(SendApkArgsField.class);

	// The true flag passed to FieldValueMetaData marks this STRING field as binary rather than
	// text.
	tmpMap.put(
		SendApkArgsField.APK_DATA,
		new FieldMetaData("apkData", TFieldRequirementType.DEFAULT, new FieldValueMetaData(
			TType.STRING, true)));

	metaDataMap = Collections.unmodifiableMap(tmpMap);

	// Registers the map under this class so that Thrift metadata lookups by class can find the
	// field.
	FieldMetaData.addStructMetaDataMap(SendApkArgs.class, metaDataMap);
    }

    /**
     * Stores the buffer as given, without copying it, and returns this so that calls can be
     * chained.
     */
    public final SendApkArgs setApkData(ByteBuffer apkData) {
	this.apkData = apkData;
	return this;
    }

    public final boolean isSetApkData() {
	return this.apkData != null;
    }

    // Called after apkData has been read; nothing to check.
    public static void validateApkData() {
    }

    public SendApkArgs() {
    }

    /**
     * Copy constructor behind deepCopy. copyBinary duplicates the buffer's bytes, so the copy does
     * not share storage with other.
     */
    private SendApkArgs(SendApkArgs other) {
	if (other.isSetApkData()) {
	    this.apkData = TBaseHelper.copyBinary(other.apkData);
	}
    }

    public TBase deepCopy() {
	return new SendApkArgs(this);
    }

    public void clear() {
	apkData = null;
    }

    public Object getFieldValue(TFieldIdEnum field) {
	switch ((SendApkArgsField) field) {
	case APK_DATA:
	    // rightSize yields a buffer whose backing array holds exactly the payload bytes, so
	    // array() below returns just those bytes. The field itself is replaced by that buffer.
	    apkData = TBaseHelper.rightSize(apkData);
	    return ((apkData == null) ? null : apkData.array());
	}
	throw new IllegalStateException();
    }

    public void setFieldValue(TFieldIdEnum field, Object value) {
	switch ((SendApkArgsField) field) {
	case APK_DATA:
	    if (value == null) {
		apkData = null;
	    } else {
		apkData = ((ByteBuffer) value);
	    }
	    break;
	}
    }

    public TFieldIdEnum fieldForId(int fieldId) {
	return SendApkArgsField.findByThriftId(fieldId);
    }

    public boolean isSet(TFieldIdEnum field) {
	// A null field throws IllegalArgumentException, and a constant not handled by the switch
	// throws IllegalStateException.
	if (field == null) {
	    throw new IllegalArgumentException();
	}
	switch ((SendApkArgsField) field) {
	case APK_DATA:
	    return isSetApkData();
	}
	throw new IllegalStateException();
    }

    public boolean equals(Object that) {
	if ((that == null) || (!(that instanceof SendApkArgs))) {
	    return false;
	}
	SendApkArgs thatSendAPKArgs = (SendApkArgs) that;
	if (thatSendAPKArgs == null) {
	    return false;
	}

	// Returns false when exactly one side is set, or when both are set and ByteBuffer.equals finds
	// their remaining bytes differ. Two unset fields count as equal, while null against any buffer
	// returns false.
	if ((this.isSetApkData() || thatSendAPKArgs.isSetApkData())
		&& (!this.isSetApkData() || !thatSendAPKArgs.isSetApkData() || !this.apkData
			.equals(thatSendAPKArgs.apkData))) {
	    return false;
	}

	return true;
    }

    /**
     * A constant hash stays consistent with equals, because equal objects always share it.
     */
    public int hashCode() {
	return 0;
    }

    public int compareTo(Object other) {
	SendApkArgs typedOther = (SendApkArgs) other;

	int lastComparison = 0;

	// Objects of different classes are ordered by class name before any field is examined.
	if (!(getClass().equals(typedOther.getClass()))) {
	    return getClass().getName().compareTo(typedOther.getClass().getName());
	}
	// Boolean ordering puts unset before set: false against true gives -1, so an args object with
	// no data sorts first.
	lastComparison = Boolean
		.valueOf(isSetApkData())
		.compareTo(Boolean.valueOf(typedOther.isSetApkData()));
	if (lastComparison != 0) {
	    return lastComparison;
	}
	if (isSetApkData()) {
	    lastComparison = TBaseHelper.compareTo(apkData,
		    typedOther.apkData);
	    if (lastComparison != 0) {
		return lastComparison;
	    }
	}
	return 0;
    }

    /**
     * Looks up the factory registered for the protocol's scheme class. Only StandardScheme and
     * TupleScheme have entries, so any other scheme finds none.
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
	StringBuilder sb = new StringBuilder("sendAPK_args(");

	sb.append("apkData:");
	if (this.apkData == null) {
	    sb.append("null");
	} else {
	    TBaseHelper.toString(this.apkData, sb);
	}
	sb.append(")");
	return sb.toString();
    }

    // No required fields to check.
    public static void validate() {
    }

    /**
     * Maps each scheme class to its factory. The static block below fills the map during class
     * initialization, before any instance can call read or write.
     */
    private static final Map schemeByClass = new HashMap();
    static {
	schemeByClass.put(StandardScheme.class,
		new SendApkArgsStandardSchemeFactory());
	schemeByClass.put(TupleScheme.class, new SendApkArgsTupleSchemeFactory());
    }

}
