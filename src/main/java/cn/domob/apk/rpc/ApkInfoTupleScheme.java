package cn.domob.apk.rpc;

import java.util.BitSet;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.TupleScheme;

  /**
   * Tuple codec for ApkInfo. It writes an 11-bit presence mask, then only the set fields, in bit
   * order. Reader and writer must keep the same order and width.
   */
  class ApkInfoTupleScheme extends TupleScheme<ApkInfo>
  {
    private ApkInfoTupleScheme()
    {
    }

    ApkInfoTupleScheme(byte marker)
    {
      this();
    }

    public void write(TProtocol prot, ApkInfo struct)
      throws TException
    {
      TTupleProtocol oprot = (TTupleProtocol)prot;
      // Bit n stands for the field with Thrift id n+1. For example, apkPath (id 4) uses bit 3.
      BitSet optionals = new BitSet();
      if (struct.isSetApkName()) {
        optionals.set(0);
      }
      if (struct.isSetApkSize()) {
        optionals.set(1);
      }
      if (struct.isSetApkIcon()) {
        optionals.set(2);
      }
      if (struct.isSetApkPath()) {
        optionals.set(3);
      }
      if (struct.isSetVersionCode()) {
        optionals.set(4);
      }
      if (struct.isSetVersionName()) {
        optionals.set(5);
      }
      if (struct.isSetId()) {
        optionals.set(6);
      }
      if (struct.isSetApkUrl()) {
        optionals.set(7);
      }
      if (struct.isSetIconUrl()) {
        optionals.set(8);
      }
      if (struct.isSetPackageName()) {
        optionals.set(9);
      }
      if (struct.isSetAppName()) {
        optionals.set(10);
      }
      // Width 11 covers bits 0 to 10. Adding a field means raising this width and the read width
      // together.
      oprot.writeBitSet(optionals, 11);
      // Values follow in exactly the bit order above, because the tuple stream has no field tags
      // to realign on.
      if (struct.isSetApkName()) {
        oprot.writeString(struct.apkName);
      }
      if (struct.isSetApkSize()) {
        oprot.writeDouble(struct.apkSize);
      }
      if (struct.isSetApkIcon()) {
        oprot.writeBinary(struct.apkIcon);
      }
      if (struct.isSetApkPath()) {
        oprot.writeString(struct.apkPath);
      }
      if (struct.isSetVersionCode()) {
        oprot.writeI32(struct.versionCode);
      }
      if (struct.isSetVersionName()) {
        oprot.writeString(struct.versionName);
      }
      if (struct.isSetId()) {
        oprot.writeDouble(struct.id);
      }
      if (struct.isSetApkUrl()) {
        oprot.writeString(struct.apkUrl);
      }
      if (struct.isSetIconUrl()) {
        oprot.writeString(struct.iconUrl);
      }
      if (struct.isSetPackageName()) {
        oprot.writeString(struct.packageName);
      }
      if (struct.isSetAppName())
        oprot.writeString(struct.appName);
    }

    public void read(TProtocol prot, ApkInfo struct)
      throws TException
    {
      TTupleProtocol iprot = (TTupleProtocol)prot;
      // The width must equal the writer's 11, or every following value is read from the wrong
      // offset.
      BitSet incoming = iprot.readBitSet(11);
      // A clear bit leaves the matching field untouched, so reading into a reused struct can keep
      // earlier values.
      if (incoming.get(0)) {
        struct.apkName = iprot.readString();
        ApkInfo.setApkNameIsSet();
      }
      if (incoming.get(1)) {
        struct.apkSize = iprot.readDouble();
        struct.setApkSizeIsSet(true);
      }
      if (incoming.get(2)) {
        struct.apkIcon = iprot.readBinary();
        ApkInfo.setApkIconIsSet();
      }
      if (incoming.get(3)) {
        struct.apkPath = iprot.readString();
        ApkInfo.setApkPathIsSet();
      }
      if (incoming.get(4)) {
        struct.versionCode = iprot.readI32();
        struct.setVersionCodeIsSet(true);
      }
      if (incoming.get(5)) {
        struct.versionName = iprot.readString();
        ApkInfo.setVersionNameIsSet();
      }
      if (incoming.get(6)) {
        struct.id = iprot.readDouble();
        struct.setIdIsSet(true);
      }
      if (incoming.get(7)) {
        struct.apkUrl = iprot.readString();
        ApkInfo.setApkUrlIsSet();
      }
      if (incoming.get(8)) {
        struct.iconUrl = iprot.readString();
        ApkInfo.setIconUrlIsSet();
      }
      if (incoming.get(9)) {
        struct.packageName = iprot.readString();
        ApkInfo.setPackageNameIsSet();
      }
      if (incoming.get(10)) {
        struct.appName = iprot.readString();
        ApkInfo.setAppNameIsSet();
      } 
    }
  }
