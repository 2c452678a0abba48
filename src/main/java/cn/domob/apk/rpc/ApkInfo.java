/*
 * Holds the metadata of one APK (file name, size, icon bytes, path, version code and name, id,
 * download and icon URLs, package and app name) as an Apache Thrift struct that `read` and `write`
 * serialize through a scheme looked up by the protocol's scheme class. Reference fields count as
 * present when non-null, while the three primitive fields (`apkSize`, `versionCode`, `id`) track
 * presence in a shared `BitSet` that only their setters, `clear` and `setFieldValue` update. The
 * copy constructor, `clear`, `fieldsEqual`, `compareTo` and `toString` each walk the eleven fields
 * in the same wire order.
 */
package cn.domob.apk.rpc;

import java.nio.ByteBuffer;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;

public class ApkInfo implements java.io.Serializable, Cloneable, org.apache.thrift.TBase {
  /**
   * Struct name sent with the serialized data; it differs from the Java class name and is the same
   * label `toString` prints.
   */
  static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("WifiDirectAPKInfo");

  /**
   * Wire ids 1 to 11 and their Thrift types identify each field on the wire, so changing an id or
   * type breaks exchange with peers built from the other definition; `apkIcon` travels as STRING
   * even though it holds raw bytes.
   */
  static final org.apache.thrift.protocol.TField
          APK_NAME_FIELD = new org.apache.thrift.protocol.TField("apkName",
          org.apache.thrift.protocol.TType.STRING,
          (short)1),
  APK_SIZE_FIELD = new org.apache.thrift.protocol.TField("apkSize",
          org.apache.thrift.protocol.TType.DOUBLE,
          (short)2),
  APK_ICON_FIELD = new org.apache.thrift.protocol.TField("apkIcon",
          org.apache.thrift.protocol.TType.STRING,
          (short)3),
  APK_PATH_FIELD = new org.apache.thrift.protocol.TField("apkPath",
          org.apache.thrift.protocol.TType.STRING,
          (short)4),
  VERSION_CODE_FIELD = new org.apache.thrift.protocol.TField(
          "version_code",
          org.apache.thrift.protocol.TType.I32, (short)5), /*
                                                            * apk version code
                                                            */
  VERSION_NAME_FIELD = new org.apache.thrift.protocol.TField(
          "version_name",
          org.apache.thrift.protocol.TType.STRING, (short)6), /*
                                                               * apk version
                                                               * name
                                                               */
  ID_FIELD = new org.apache.thrift.protocol.TField("id",
          org.apache.thrift.protocol.TType.DOUBLE,
          (short)7),
  APK_URL_FIELD = new org.apache.thrift.protocol.TField("apkUrl",
          org.apache.thrift.protocol.TType.STRING,
          (short)8),
  ICON_URL_FIELD = new org.apache.thrift.protocol.TField("iconUrl",
          org.apache.thrift.protocol.TType.STRING,
          (short)9),
  PACKAGE_NAME_FIELD = new org.apache.thrift.protocol.TField(
          "packageName",
          org.apache.thrift.protocol.TType.STRING, (short)10), /* 包名 */
  APP_NAME_FIELD = new org.apache.thrift.protocol.TField("appName",
          org.apache.thrift.protocol.TType.STRING,
          (short)11);

  /**
   * Raw map from a scheme class (`StandardScheme` or `TupleScheme`) to the factory that builds the
   * matching reader/writer; `read` and `write` index it with `iprot.getScheme()` /
   * `oprot.getScheme()`.
   */
  private static final Map schemeFactories = new HashMap();
  static {
    schemeFactories.put(StandardScheme.class, new ApkInfoStandardSchemeFactory((byte) 0));
    schemeFactories.put(TupleScheme.class, new ApkInfoTupleSchemeFactory((byte) 0));
  }

  /**
   * Fields are public, so they can be assigned directly, but a direct write to `apkSize`,
   * `versionCode` or `id` leaves its presence bit untouched; use the setters to keep presence and
   * value in step.
   */
  public String apkName;
  /**
   * Primitive field, so absence cannot be expressed as null; presence lives in bit
   * `__APKSIZE_ISSET_ID` of `__isset_bit_vector`.
   */
  public double apkSize;
  /**
   * Icon bytes as a `ByteBuffer`; presence is simply non-null, and `getApkIcon` may replace this
   * reference with a right-sized buffer.
   */
  public ByteBuffer apkIcon;
  public String apkPath;
  public int versionCode;
  public String versionName;
  public double id;
  public String apkUrl;
  public String iconUrl;
  public String packageName;
  public String appName;

  // isset id assignments
  private static final int __APKSIZE_ISSET_ID = 0;
  /**
   * Each constant is a bit index into `__isset_bit_vector`, one per primitive field: 0 for
   * `apkSize`, 1 for `versionCode`, 2 for `id`.
   */
  private static final int __VERSIONCODE_ISSET_ID = 1;
  private static final int __ID_ISSET_ID = 2;
  /**
   * Presence flags for the three primitive fields; 3 is only the initial size hint, and every bit
   * starts cleared, so a new instance reports all primitives as unset.
   */
  private BitSet __isset_bit_vector = new BitSet(3);

  public static final Map metaDataMap;
  static {
    // Keyed by `ApkInfoField`, which keeps the entries in enum order; each entry pairs the wire
    // name with requirement DEFAULT and the Thrift value type.
    Map tmpMap = new EnumMap(ApkInfoField.class);
    tmpMap.put(ApkInfoField.APK_NAME, new org.apache.thrift.meta_data.FieldMetaData("apkName", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(ApkInfoField.APK_SIZE, new org.apache.thrift.meta_data.FieldMetaData("apkSize", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    // The extra `true` flag marks this STRING field as binary, matching the `ByteBuffer` Java type
    // of `apkIcon`.
    tmpMap.put(ApkInfoField.APK_ICON, new org.apache.thrift.meta_data.FieldMetaData("apkIcon", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING , true)));
    tmpMap.put(ApkInfoField.APK_PATH, new org.apache.thrift.meta_data.FieldMetaData("apkPath", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // The metadata uses the wire names `version_code` and `version_name`, not the Java field
    // names.
    tmpMap.put(ApkInfoField.VERSION_CODE, new org.apache.thrift.meta_data.FieldMetaData("version_code", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(ApkInfoField.VERSION_NAME, new org.apache.thrift.meta_data.FieldMetaData("version_name", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(ApkInfoField.ID, new org.apache.thrift.meta_data.FieldMetaData("id", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(ApkInfoField.APK_URL, new org.apache.thrift.meta_data.FieldMetaData("apkUrl", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(ApkInfoField.ICON_URL, new org.apache.thrift.meta_data.FieldMetaData("iconUrl", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(ApkInfoField.PACKAGE_NAME, new org.apache.thrift.meta_data.FieldMetaData("packageName", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    tmpMap.put(ApkInfoField.APP_NAME, new org.apache.thrift.meta_data.FieldMetaData("appName", org.apache.thrift.TFieldRequirementType.DEFAULT,
            new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    // Wrapped read-only before publishing and then registered with Thrift's global struct metadata
    // registry under `ApkInfo.class`.
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(ApkInfo.class, metaDataMap);
  }

  /**
   * Leaves every reference field null and every presence bit clear, so `isSet` is false for all
   * eleven fields.
   */
  public ApkInfo() {
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public ApkInfo(ApkInfo other) {
    // Presence bits are copied first by clearing this vector and OR-ing in the other's bits, so
    // the primitives copied below keep exactly the other object's set/unset state.
    __isset_bit_vector.clear();
    __isset_bit_vector.or(other.__isset_bit_vector);
    // Strings are assigned directly, which is enough because `String` is immutable; `apkIcon` is
    // the only field routed through `TBaseHelper.copyBinary`.
    if (other.isApkNameSet()) {
      this.apkName = other.apkName;
    }
    // Primitives are copied whether or not they are set; their presence already came over with the
    // bit vector.
    this.apkSize = other.apkSize;
    if (other.isApkIconSet()) {
      this.apkIcon = org.apache.thrift.TBaseHelper.copyBinary(other.apkIcon);
    }
    if (other.isApkPathSet()) {
      this.apkPath = other.apkPath;
    }
    this.versionCode = other.versionCode;
    if (other.isVersionNameSet()) {
      this.versionName = other.versionName;
    }
    this.id = other.id;
    if (other.isApkUrlSet()) {
      this.apkUrl = other.apkUrl;
    }
    if (other.isIconUrlSet()) {
      this.iconUrl = other.iconUrl;
    }
    if (other.isPackageNameSet()) {
      this.packageName = other.packageName;
    }
    if (other.isAppNameSet()) {
      this.appName = other.appName;
    }
  }

  @Override
  public org.apache.thrift.TBase deepCopy() {
    // Delegates to the copy constructor, so the copy starts with the same presence bits and field
    // values.
    return new ApkInfo(this);
  }

  @Override
  public void clear() {
    this.apkName = null;
    // Each primitive has its presence bit cleared and its value reset to zero, while reference
    // fields go back to null; afterwards the object matches a freshly constructed one.
    setApkSizeSet(false);
    this.apkSize = 0.0;
    this.apkIcon = null;
    this.apkPath = null;
    setVersionCodeSet(false);
    this.versionCode = 0;
    this.versionName = null;
    setIdSet(false);
    this.id = 0.0;
    this.apkUrl = null;
    this.iconUrl = null;
    this.packageName = null;
    this.appName = null;
  }

  /**
   * Returns `this` so setters can be chained; passing null makes the field unset.
   */
  public final ApkInfo setApkName(String apkName) {
    this.apkName = apkName;
    return this;
  }

  /** Returns true if field apkName is set (has been assigned a value) and false otherwise */
  public final boolean isApkNameSet() {
    return this.apkName != null;
  }

  public static void noOpApkName() {
    ;
  }

  public final double getApkSize() {
    return this.apkSize;
  }

  /**
   * Unlike assigning the public field, this also raises the presence bit, so `isApkSizeSet` turns
   * true even when the value is 0.0.
   */
  public final ApkInfo setApkSize(double apkSize) {
    this.apkSize = apkSize;
    setApkSizeSet(true);
    return this;
  }

  /** Returns true if field apkSize is set (has been assigned a value) and false otherwise */
  public final boolean isApkSizeSet() {
    return __isset_bit_vector.get(__APKSIZE_ISSET_ID);
  }

  /**
   * Changes only the flag; `setApkSizeSet(false)` keeps the stored number, which `getApkSize`
   * still returns.
   */
  public final void setApkSizeSet(boolean value) {
    __isset_bit_vector.set(__APKSIZE_ISSET_ID, value);
  }

  public final byte[] getApkIcon() {
    // Reassigns the field with the right-sized buffer so that `array()` below returns just the
    // icon bytes; a getter call can therefore replace the stored `ByteBuffer` reference.
    apkIcon = org.apache.thrift.TBaseHelper.rightSize(apkIcon);
    return apkIcon == null ? null : apkIcon.array();
  }

  public final ApkInfo setApkIcon(byte[] apkIcon) {
    // `ByteBuffer.wrap` shares the caller's array rather than copying it, so later changes to that
    // array show through in `apkIcon`.
    this.apkIcon = apkIcon == null ? (ByteBuffer)null : ByteBuffer.wrap(apkIcon);
    return this;
  }

  /** Returns true if field apkIcon is set (has been assigned a value) and false otherwise */
  public final boolean isApkIconSet() {
    return this.apkIcon != null;
  }

  public static void noOpApkIcon() {
    ;
  }

  public final ApkInfo setApkPath(String apkPath) {
    this.apkPath = apkPath;
    return this;
  }

  /** Returns true if field apkPath is set (has been assigned a value) and false otherwise */
  public final boolean isApkPathSet() {
    return this.apkPath != null;
  }

  public static void noOpApkPath() {
    ;
  }

  /** The received file: on the receiving side apkPath holds the folder the apk was saved in. */
  public final String getPath() {
    // Plain string concatenation with the platform separator, e.g. `apkPath` "/sdcard/recv" and
    // `apkName` "a.apk" give "/sdcard/recv/a.apk" on a '/' platform; a null part appears as the
    // text "null" instead of causing an exception.
    return this.apkPath + java.io.File.separator + this.apkName;
  }

  public final int getVersionCode() {
    return this.versionCode;
  }

  /**
   * Also raises bit `__VERSIONCODE_ISSET_ID`, so code 0 set this way still counts as present.
   */
  public final ApkInfo setVersionCode(int versionCode) {
    this.versionCode = versionCode;
    setVersionCodeSet(true);
    return this;
  }

  /** Returns true if field versionCode is set (has been assigned a value) and false otherwise */
  public final boolean isVersionCodeSet() {
    return __isset_bit_vector.get(__VERSIONCODE_ISSET_ID);
  }

  public final void setVersionCodeSet(boolean value) {
    __isset_bit_vector.set(__VERSIONCODE_ISSET_ID, value);
  }

  public final String getVersionName() {
    return this.versionName;
  }

  public final ApkInfo setVersionName(String versionName) {
    this.versionName = versionName;
    return this;
  }

  /** Returns true if field versionName is set (has been assigned a value) and false otherwise */
  public final boolean isVersionNameSet() {
    return this.versionName != null;
  }

  public static void noOpVersionName() {
    ;
  }

  public final double getId() {
    return this.id;
  }

  /**
   * Also raises bit `__ID_ISSET_ID`; `id` is a double on the wire, so it travels as a
   * floating-point value.
   */
  public final ApkInfo setId(double id) {
    this.id = id;
    setIdSet(true);
    return this;
  }

  /** Returns true if field id is set (has been assigned a value) and false otherwise */
  public final boolean isIdSet() {
    return __isset_bit_vector.get(__ID_ISSET_ID);
  }

  public final void setIdSet(boolean value) {
    __isset_bit_vector.set(__ID_ISSET_ID, value);
  }

  public final String getApkUrl() {
    return this.apkUrl;
  }

  public final ApkInfo setApkUrl(String apkUrl) {
    this.apkUrl = apkUrl;
    return this;
  }

  /** Returns true if field apkUrl is set (has been assigned a value) and false otherwise */
  public final boolean isApkUrlSet() {
    return this.apkUrl != null;
  }

  public static void noOpApkUrl() {
    ;
  }

  public final String getIconUrl() {
    return this.iconUrl;
  }

  public final ApkInfo setIconUrl(String iconUrl) {
    this.iconUrl = iconUrl;
    return this;
  }

  /** Returns true if field iconUrl is set (has been assigned a value) and false otherwise */
  public final boolean isIconUrlSet() {
    return this.iconUrl != null;
  }

  public static void noOpIconUrl() {
    ;
  }

  public final String getPackageName() {
    return this.packageName;
  }

  public final ApkInfo setPackageName(String packageName) {
    this.packageName = packageName;
    return this;
  }

  /** Returns true if field packageName is set (has been assigned a value) and false otherwise */
  public final boolean isPackageNameSet() {
    return this.packageName != null;
  }

  public static void noOpPackageName() {
    ;
  }

  public final String getAppName() {
    return this.appName;
  }

  public final ApkInfo setAppName(String appName) {
    this.appName = appName;
    return this;
  }

  /** Returns true if field appName is set (has been assigned a value) and false otherwise */
  public final boolean isAppNameSet() {
    return this.appName != null;
  }

  public static void noOpAppName() {
    ;
  }

  @Override
  public void setFieldValue(TFieldIdEnum fieldId, Object value) {
    // The cast throws ClassCastException for an id enum of another struct, and a null `fieldId`
    // makes the switch throw NullPointerException.
    ApkInfoField field = (ApkInfoField)fieldId;
    switch (field) {
      case APK_NAME:
        if (value == null) {
          this.apkName = null;
        } else {
          setApkName((String)value);
        }
        break;

      case APK_SIZE:
        if (value == null) {
          // For primitives a null value clears only the presence bit and keeps the old number in
          // the field.
          __isset_bit_vector.clear(__APKSIZE_ISSET_ID);
        } else {
          // The value must be a boxed `Double`; any other type fails the cast, and unboxing feeds
          // `setApkSize`, which also sets the bit.
          setApkSize((Double)value);
        }
        break;

      case APK_ICON:
        if (value == null) {
          this.apkIcon = null;
        } else {
          // Here the icon is taken as a `ByteBuffer` and stored as-is, whereas `setApkIcon` takes
          // a `byte[]`, and `getFieldValue` returns a `byte[]` for the same field.
          this.apkIcon = (ByteBuffer)value;
        }
        break;

      case APK_PATH:
        if (value == null) {
          this.apkPath = null;
        } else {
          setApkPath((String)value);
        }
        break;

      case VERSION_CODE:
        if (value == null) {
          __isset_bit_vector.clear(__VERSIONCODE_ISSET_ID);
        } else {
          // Expects a boxed `Integer`; a `Long` or `Short` value fails the cast.
          setVersionCode((Integer)value);
        }
        break;

      case VERSION_NAME:
        if (value == null) {
          this.versionName = null;
        } else {
          setVersionName((String)value);
        }
        break;

      case ID:
        if (value == null) {
          __isset_bit_vector.clear(__ID_ISSET_ID);
        } else {
          setId((Double)value);
        }
        break;

      case APK_URL:
        if (value == null) {
          this.apkUrl = null;
        } else {
          setApkUrl((String)value);
        }
        break;

      case ICON_URL:
        if (value == null) {
          this.iconUrl = null;
        } else {
          setIconUrl((String)value);
        }
        break;

      case PACKAGE_NAME:
        if (value == null) {
          this.packageName = null;
        } else {
          setPackageName((String)value);
        }
        break;

      case APP_NAME:
        if (value == null) {
          this.appName = null;
        } else {
          setAppName((String)value);
        }
        break;

    }
  }

  @Override
  public Object getFieldValue(TFieldIdEnum fieldId) {
    // Primitive values are boxed and returned even when their presence bit is clear, so an unset
    // `apkSize` reads back as 0.0 unless set earlier.
    ApkInfoField field = (ApkInfoField)fieldId;
    switch (field) {
      case APK_NAME:
        return this.apkName;

      case APK_SIZE:
        return Double.valueOf(getApkSize());

      case APK_ICON:
        // Goes through `getApkIcon`, which may right-size the stored buffer as a side effect and
        // returns null when there is no icon.
        return getApkIcon();

      case APK_PATH:
        return this.apkPath;

      case VERSION_CODE:
        return Integer.valueOf(getVersionCode());

      case VERSION_NAME:
        return getVersionName();

      case ID:
        return Double.valueOf(getId());

      case APK_URL:
        return getApkUrl();

      case ICON_URL:
        return getIconUrl();

      case PACKAGE_NAME:
        return getPackageName();

      case APP_NAME:
        return getAppName();

    }
    // Reached only for a field constant not handled by the cases above.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(TFieldIdEnum fieldId) {
    ApkInfoField field = (ApkInfoField)fieldId;
    // A null id is rejected up front with IllegalArgumentException, before the switch could throw
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
      case APK_NAME:
        return isApkNameSet();
      case APK_SIZE:
        return isApkSizeSet();
      case APK_ICON:
        return isApkIconSet();
      case APK_PATH:
        return isApkPathSet();
      case VERSION_CODE:
        return isVersionCodeSet();
      case VERSION_NAME:
        return isVersionNameSet();
      case ID:
        return isIdSet();
      case APK_URL:
        return isApkUrlSet();
      case ICON_URL:
        return isIconUrlSet();
      case PACKAGE_NAME:
        return isPackageNameSet();
      case APP_NAME:
        return isAppNameSet();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    // Any non-`ApkInfo` object, null included, is unequal; only instances of this class (or
    // subclasses) reach the field comparison.
    if (that == null)
      return false;
    if (that instanceof ApkInfo)
      return this.fieldsEqual((ApkInfo)that);
    return false;
  }

  public final boolean fieldsEqual(ApkInfo that) {
    if (that == null) {
      return false;
    }

    // Pattern repeated per reference field: unset on both sides counts as equal, set on only one
    // side makes the objects unequal, and set on both compares values with `equals`.
    boolean this_present_apkName = true && this.isApkNameSet();
    boolean that_present_apkName = true && that.isApkNameSet();
    if (this_present_apkName || that_present_apkName) {
      if (!(this_present_apkName && that_present_apkName)) {
        return false;
      }
      if (!this.apkName.equals(that.apkName)) {
        return false;
      }
    }

    // The presence flags for primitives are constant true, so presence bits are ignored and only
    // values are compared: an unset 0.0 equals a set 0.0, the reverse of what `compareTo` does.
    boolean this_present_apkSize = true;
    boolean that_present_apkSize = true;
    if (this_present_apkSize || that_present_apkSize) {
      if (!(this_present_apkSize && that_present_apkSize)) {
        return false;
      }
      // Comparison uses `!=` on doubles, so NaN is never equal to NaN while 0.0 and -0.0 are
      // treated as equal.
      if (this.apkSize != that.apkSize) {
        return false;
      }
    }

    boolean this_present_apkIcon = true && this.isApkIconSet();
    boolean that_present_apkIcon = true && that.isApkIconSet();
    if (this_present_apkIcon || that_present_apkIcon) {
      if (!(this_present_apkIcon && that_present_apkIcon)) {
        return false;
      }
      // `ByteBuffer.equals` compares the remaining bytes between position and limit, not the
      // backing arrays, so two buffers of identical icon bytes match.
      if (!this.apkIcon.equals(that.apkIcon)) {
        return false;
      }
    }

    boolean this_present_apkPath = true && this.isApkPathSet();
    boolean that_present_apkPath = true && that.isApkPathSet();
    if (this_present_apkPath || that_present_apkPath) {
      if (!(this_present_apkPath && that_present_apkPath)) {
        return false;
      }
      if (!this.apkPath.equals(that.apkPath)) {
        return false;
      }
    }

    boolean this_present_versionCode = true;
    boolean that_present_versionCode = true;
    if (this_present_versionCode || that_present_versionCode) {
      if (!(this_present_versionCode && that_present_versionCode)) {
        return false;
      }
      if (this.versionCode != that.versionCode) {
        return false;
      }
    }

    boolean this_present_versionName = true && this.isVersionNameSet();
    boolean that_present_versionName = true && that.isVersionNameSet();
    if (this_present_versionName || that_present_versionName) {
      if (!(this_present_versionName && that_present_versionName)) {
        return false;
      }
      if (!this.versionName.equals(that.versionName)) {
        return false;
      }
    }

    boolean this_present_id = true;
    boolean that_present_id = true;
    if (this_present_id || that_present_id) {
      if (!(this_present_id && that_present_id)) {
        return false;
      }
      if (this.id != that.id) {
        return false;
      }
    }

    boolean this_present_apkUrl = true && this.isApkUrlSet();
    boolean that_present_apkUrl = true && that.isApkUrlSet();
    if (this_present_apkUrl || that_present_apkUrl) {
      if (!(this_present_apkUrl && that_present_apkUrl)) {
        return false;
      }
      if (!this.apkUrl.equals(that.apkUrl)) {
        return false;
      }
    }

    boolean this_present_iconUrl = true && this.isIconUrlSet();
    boolean that_present_iconUrl = true && that.isIconUrlSet();
    if (this_present_iconUrl || that_present_iconUrl) {
      if (!(this_present_iconUrl && that_present_iconUrl)) {
        return false;
      }
      if (!this.iconUrl.equals(that.iconUrl)) {
        return false;
      }
    }

    boolean this_present_packageName = true && this.isPackageNameSet();
    boolean that_present_packageName = true && that.isPackageNameSet();
    if (this_present_packageName || that_present_packageName) {
      if (!(this_present_packageName && that_present_packageName)) {
        return false;
      }
      if (!this.packageName.equals(that.packageName)) {
        return false;
      }
    }

    boolean this_present_appName = true && this.isAppNameSet();
    boolean that_present_appName = true && that.isAppNameSet();
    if (this_present_appName || that_present_appName) {
      if (!(this_present_appName && that_present_appName)) {
        return false;
      }
      if (!this.appName.equals(that.appName)) {
        return false;
      }
    }

    return true;
  }

  @Override
  public int hashCode() {
    // A constant 0 is consistent with `equals`, because equal objects always share a hash code,
    // but every instance lands in the same bucket of a hash-based collection.
    return 0;
  }

  @Override
  public int compareTo(Object other) {
    // A non-`ApkInfo` argument fails this cast with ClassCastException; different subclasses are
    // ordered by class name before any field is inspected.
    ApkInfo typedOther = (ApkInfo)other;
    if (!getClass().equals(typedOther.getClass())) {
      return getClass().getName().compareTo(typedOther.getClass().getName());
    }

    int lastComparison = 0;

    // For each field in wire order, an unset field sorts before a set one (`Boolean` false <
    // true); e.g. this without `apkName` against an other with it yields -1 at once.
    lastComparison = Boolean.valueOf(isApkNameSet()).compareTo(typedOther.isApkNameSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isApkNameSet()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.apkName, typedOther.apkName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Unlike `fieldsEqual`, the primitives here are ordered by their presence bits first, so an
    // unset `apkSize` sorts before a set 0.0 even though `equals` calls them equal.
    lastComparison = Boolean.valueOf(isApkSizeSet()).compareTo(typedOther.isApkSizeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isApkSizeSet()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.apkSize, typedOther.apkSize);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isApkIconSet()).compareTo(typedOther.isApkIconSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isApkIconSet()) {
      // Binary values are compared through `TBaseHelper.compareTo` on the buffers; the first
      // non-zero field result decides the order, and 0 means every field matched.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.apkIcon, typedOther.apkIcon);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isApkPathSet()).compareTo(typedOther.isApkPathSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isApkPathSet()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.apkPath, typedOther.apkPath);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isVersionCodeSet()).compareTo(typedOther.isVersionCodeSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isVersionCodeSet()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.versionCode, typedOther.versionCode);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isVersionNameSet()).compareTo(typedOther.isVersionNameSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isVersionNameSet()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.versionName, typedOther.versionName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIdSet()).compareTo(typedOther.isIdSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIdSet()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.id, typedOther.id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isApkUrlSet()).compareTo(typedOther.isApkUrlSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isApkUrlSet()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.apkUrl, typedOther.apkUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isIconUrlSet()).compareTo(typedOther.isIconUrlSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isIconUrlSet()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.iconUrl, typedOther.iconUrl);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isPackageNameSet()).compareTo(typedOther.isPackageNameSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isPackageNameSet()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.packageName, typedOther.packageName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isAppNameSet()).compareTo(typedOther.isAppNameSet());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isAppNameSet()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.appName, typedOther.appName);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public TFieldIdEnum fieldForId(int fieldId) {
    // Maps a numeric wire id to the field enum by delegating to `ApkInfoField.findByThriftId`.
    return ApkInfoField.findByThriftId(fieldId);
  }

  /**
   * The factory is chosen by the protocol's scheme class; a protocol whose scheme is neither
   * registered class gets null from the map, and the chained call then throws
   * NullPointerException.
   */
  @Override
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    ((SchemeFactory)schemeFactories.get(iprot.getScheme())).getScheme().read(iprot, this);
  }

  /**
   * Same lookup as `read`, so serialization and deserialization for a given protocol go through
   * the same scheme.
   */
  @Override
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    ((SchemeFactory)schemeFactories.get(oprot.getScheme())).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Prints every field, labels using the wire names for the version fields; primitives are
    // printed whether or not their presence bits are set, and icon bytes go through
    // `TBaseHelper.toString`.
    StringBuilder sb = new StringBuilder("WifiDirectAPKInfo(");

    sb.append("apkName:");
    if (this.apkName == null) {
      sb.append("null");
    } else {
      sb.append(this.apkName);
    }
    sb.append(", ");
    sb.append("apkSize:");
    sb.append(this.apkSize);
    sb.append(", ");
    sb.append("apkIcon:");
    if (this.apkIcon == null) {
      sb.append("null");
    } else {
      org.apache.thrift.TBaseHelper.toString(this.apkIcon, sb);
    }
    sb.append(", ");
    sb.append("apkPath:");
    if (this.apkPath == null) {
      sb.append("null");
    } else {
      sb.append(this.apkPath);
    }
    sb.append(", ");
    sb.append("version_code:");
    sb.append(this.versionCode);
    sb.append(", ");
    sb.append("version_name:");
    if (this.versionName == null) {
      sb.append("null");
    } else {
      sb.append(this.versionName);
    }
    sb.append(", ");
    sb.append("id:");
    sb.append(this.id);
    sb.append(", ");
    sb.append("apkUrl:");
    if (this.apkUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.apkUrl);
    }
    sb.append(", ");
    sb.append("iconUrl:");
    if (this.iconUrl == null) {
      sb.append("null");
    } else {
      sb.append(this.iconUrl);
    }
    sb.append(", ");
    sb.append("packageName:");
    if (this.packageName == null) {
      sb.append("null");
    } else {
      sb.append(this.packageName);
    }
    sb.append(", ");
    sb.append("appName:");
    if (this.appName == null) {
      sb.append("null");
    } else {
      sb.append(this.appName);
    }
    sb.append(")");
    return sb.toString();
  }

  public static void noOp() {
    ;
  }

}
