/*
 * Moves an APK between devices in fixed-size chunks. On the receiving side, receive opens the
 * target file on the first chunk after checkStorage has chosen a folder. It appends each data
 * chunk, reports percentage progress, and closes the file when the TRANSFER_END marker arrives. On
 * the sending side, sendFile reads the file in chunks of bufferSizeKb kilobytes, passes each to
 * the remote sendAPK, and finishes with the same marker. setApkInfo must come first on both sides
 * because the apk name and size drive the folder choice, the file name and the progress figures.
 */
package cn.domob.wifi.hotspot;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import cn.domob.wifi.callback.ReceiverListener;
import cn.domob.wifi.callback.ServiceListener;
import cn.domob.wifi.common.Constants;
import cn.domob.apk.rpc.ApkGetStatus;
import cn.domob.apk.rpc.ApkInfo;
import cn.domob.apk.rpc.ApkServiceClient;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.text.DecimalFormat;
import java.text.NumberFormat;

public class FileDownloader {

	private Logger logger = new Logger(FileDownloader.class.getSimpleName());
	private Context context;
	private ReceiverListener listener;
	private ServiceListener sendListener;
	
	/**
	 * The stream is opened lazily in receive. It is closed on the end marker, on an error, or by
	 * stop.
	 */
	private FileOutputStream outputStream;
	private String folderName = "DuoyouDownload";
	// 是否能将文件保存到本地
	private boolean fileOpened = false;
	// 文件缓存大小
	private int bufferSizeKb = 300;
	// 读文件时返回整形的缓冲长度
	private double readBytes = 0;
	// 写文件时返回整形的缓冲长度
	private double writtenBytes = 0;
	
	// 是否禁止发送（用于取消发送）
	public static boolean stopped = false;
	public File apkFile;
	private ApkInfo apkInfo;
	
	public FileDownloader(){
	}

	public FileDownloader(Context context){
		this.context = context;
	}
	
	public final void setApkInfo(ApkInfo apkInfo) {
        this.apkInfo = apkInfo;
        
        // Resetting fileOpened makes the next receive rerun checkStorage and recreate the file for
        // the new apk.
        this.readBytes = 0;
        this.writtenBytes = 0;
        this.fileOpened = false;
    }
	
	public final ApkInfo getApkInfo() {
        return this.apkInfo;
    }
	
	public final void setListener(ReceiverListener listener)  {
        this.listener = listener;
    }
	
	public final void setProgressListener(ServiceListener progressListener)  {
        this.sendListener = progressListener;
    }
	
	public final void stop(){
		try {
			if(this.outputStream!=null){
				this.outputStream.close();
			}
		} catch (Exception e) {
			String message = "stopGetFile:" + e.getMessage();
		}
	}
	
	
	 // 接收文件（保存到本地）
    public final ApkGetStatus receive(ByteBuffer buffer)
    {
        ApkGetStatus status;
        try {
        	if (!this.fileOpened) {
                if (!this.checkStorage()) {
                    status = ApkGetStatus.APK_Get_Failed;
                    return status;
                }
                this.outputStream = new FileOutputStream(this.apkFile);
                this.fileOpened = true;
            }
        	
            // The chunk is decoded with the platform default charset only to compare it with the
            // end marker. The buffer's position is left untouched, so the write below still sees
            // the whole chunk.
            String s = new String(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
            
            if (s.equals(Constants.TRANSFER_END)) {
            	// 收到结束标记，关闭文件
                if (this.outputStream != null) {
                    this.outputStream.close();
                }
                
                this.fileOpened = false;
                String message = "接收完成，接收者得到的文件长度为："+this.apkFile.length();
                this.writtenBytes = 0;
                if (s.equals(Constants.TRANSFER_END)) {
                    status = ApkGetStatus.APK_Get_Finished;
                    return status;
                }
            } else if (buffer.remaining() > 0) {
                // Writes starting at arrayOffset plus position, so a buffer that is a slice of a
                // larger array is written correctly.
                this.outputStream.write(buffer.array(), buffer.arrayOffset() + buffer.position(), buffer.remaining());
                this.outputStream.flush();
                this.writtenBytes = writtenBytes + buffer.remaining();

                // Example: after two 300 KB chunks of a 1,228,800-byte apk, writtenBytes is
                // 614,400, which is reported as "50%".
                this.listener.onReceiveProgress(formatPercent(this.writtenBytes, this.apkInfo.apkSize));
                
                status = ApkGetStatus.APK_Get_Geting;
                return status;
            }
        } catch (Exception e) {
        	// Any failure closes the stream and resets the counters. The next call then reopens
        	// the file through checkStorage from the start.
        	this.stop();
        	this.writtenBytes = 0;
            this.fileOpened = false;
            String message = "getFile:" + e.getMessage();

            status = ApkGetStatus.APK_Get_Failed;
            return status;
		}
        
        // This is reached when a non-marker buffer has nothing remaining. Such an empty chunk is
        // accepted as "still receiving" without any write.
        status = ApkGetStatus.APK_Get_Geting;
        return status;
    }
	    
    // 将Bytes转换成百分数
    private static String formatPercent(double done, double total){
        // The pattern "##%" multiplies by 100 and drops the fraction digits. For example, 1/3
        // becomes "33%".
        DecimalFormat format = ((DecimalFormat) NumberFormat.getInstance());
        format.applyPattern("##%");
        return format.format(done / total);
    }

    // 创建文件夹
    private static boolean mkdirs(String path){
        boolean created = false;
        File folder = new File(path);
        
        // 如果文件夹不存在
        if (!folder.exists()){
            // Returns true when the folder already exists, and otherwise returns the result of
            // mkdirs.
            created = folder.mkdirs();
        }else{
        	created = true;
        }
        
        return created;
    }
	    	
    // 检查接收APK的存储空间
    private boolean checkStorage(){
    	boolean result = false;
        // 保存APK文件的路径,如果SDCard能保存返回SDCard路径，否则保存在data/data目录下的files文件夹下
        String fileFolder = null;
        
        int isSuccess = 0;
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // 获得SDCard的相关信息
            StatFs sdStat = new StatFs(Environment.getExternalStorageDirectory().getPath());
            long sdBlockSize = sdStat.getBlockSize();
            long sdAvailable = ((long)sdStat.getAvailableBlocks()) * sdBlockSize;
            
            // 若sd卡的数据大于，apk包大小，则获得相应的存储路径
            if (sdAvailable > 1024*1024*2 + this.apkInfo.apkSize) {
            	// 保存APK文件的路径
                String message = "sd卡可用空间为：" + sdAvailable;
            	fileFolder = Environment.getExternalStorageDirectory()+File.separator + folderName;
                if (!mkdirs(fileFolder)) {
                    String failMessage = "mkdir failed in path:" + fileFolder;
                }
                isSuccess = 1;
            } else {
                return result;
            }
        }
        
        // Internal storage is used only when no card is mounted. It needs at least the apk size
        // plus 5 MiB, for example 15,242,880 bytes for a 10,000,000-byte apk. The folder is made
        // world-readable with chmod 755.
        if (isSuccess == 0) {
            File dataDirectory = Environment.getDataDirectory();
            StatFs romStat = new StatFs(dataDirectory.getPath());
            long romBlockSize = romStat.getBlockSize();
            long romAvailable = ((long)romStat.getAvailableBlocks()) * romBlockSize;
            if (romAvailable < 1024*1024*5 + this.apkInfo.apkSize) {
                return result;
            }
            
            String message = "rom可用空间为：" + romAvailable;
            
            fileFolder = this.context.getFilesDir().getAbsolutePath()+File.separator+folderName;
            
            mkdirs(fileFolder);
            if (!setPermissions(fileFolder)) {
                String failMessage = "修改文件 " + fileFolder+" 权限失败！";
                return result;
            }
            String successMessage = "修改文件 " + fileFolder+" 权限成功！";
        }

        // 将保存APK的路径附在apkInfo下
        try {
        	// 将文件夹路径附在apkInfo下
            this.apkInfo.apkPath = fileFolder;
            
            // 根据路径和文件名组合成文件
            File targetFile = new File(fileFolder, this.apkInfo.apkName);
            // The apk name comes from the peer. Canonical paths keep a name such as "../x.apk"
            // from resolving outside the download folder.
            if (!isInsideFolder(fileFolder, targetFile)) {
                return result;
            }
            this.apkFile = targetFile;
            
            // 若文件不存在，新建该文件
            if (!this.apkFile.exists()) {
            	String message = "fileAPK is not exist, create:" + this.apkFile.getPath();
            }else{
            	// 若存在，先将旧的文件删除
            	this.apkFile.delete();
            	String message = "fileAPK is exist:" + this.apkFile.getPath()+"，先删除";
            }
            this.apkFile.createNewFile();
            // 如果在DATA目录下
            if(isSuccess == 0){
                // 修改该文件的权限，改成755（安装程序能读，其他应用不能改）
            	if (!this.setPermissions(this.apkFile.getAbsolutePath())) {
            		return result;
            	}
            }   
        } catch (Exception e) {
			e.getMessage();
		}


        return true;
    }
    
    // 判断文件是否位于指定文件夹内
    private static boolean isInsideFolder(String folder, File file) {
        try {
            String base = new File(folder).getCanonicalPath();
            String path = file.getCanonicalPath();
            // The added separator stops a sibling such as ".../DuoyouDownloadX/a.apk" from
            // matching the base ".../DuoyouDownload". It also rejects the folder itself.
            return path.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    // 修改文件权限，改成755格式
    private boolean setPermissions(String path){
        boolean result = false;
        // Runs the external chmod program. The result is true only when the process exits with
        // status 0, and any exception yields false.
        String[] command = {"chmod", "755", new File(path).getAbsolutePath()};
        
        Runtime runtime = Runtime.getRuntime();
        try{
            if (runtime.
            		// 执行 chmod 命令，修改文件权限为755格式
            		exec(command).
            		// 等待返回状态
            		waitFor() == 0){
                result = true;
            }
            
        }catch (Exception e){
        }
       
        return result;
    }
    
    //发送文件
    public final boolean sendFile(ApkServiceClient service, String apkFilePath) {
        boolean sent = false;
        FileInputStream input = null;
        try {
            File file = new File(apkFilePath);
            input = new FileInputStream(file);
            // Chunks are 300 × 1024 = 307,200 bytes. The last chunk is wrapped to only the bytes
            // actually read.
            byte[] chunk = new byte[this.bufferSizeKb * 1024];
            long startTime = System.currentTimeMillis();
            int read = -1;
            FileDownloader.stopped = false;
            while(true) {
                read = input.read(chunk);

                if (read == -1) {
                    break;
                }

                // The stop flag is checked after a chunk is read but before it is sent. A
                // cancelled transfer therefore never delivers that chunk and never sends the end
                // marker.
                if (FileDownloader.stopped) {
                    return sent;
                }

                ByteBuffer buffer = ByteBuffer.wrap(chunk, 0, read);
                if (buffer != null) {
                    ApkGetStatus status = service.sendAPK(buffer);
                    if (status != ApkGetStatus.APK_Get_Failed) {
                        this.readBytes = readBytes + read;

                        // Progress divides by apkInfo's size, so setApkInfo and
                        // setProgressListener must be called before sendFile. The early stop and
                        // failure returns keep readBytes until setApkInfo resets it.
                        this.sendListener.onSendProgress(formatPercent(readBytes, this.apkInfo.getApkSize()));

                        continue;
                    }
                    
                    return sent;
                }
            }
            
            // Sent even for an empty file, in which case it is the only call. Success requires the
            // receiver to answer APK_Get_Finished.
            ByteBuffer endBuffer = ByteBuffer.wrap(Constants.TRANSFER_END.getBytes());
            ApkGetStatus endStatus = service.sendAPK(endBuffer);
            long endTime = System.currentTimeMillis();
            String message = "发送者发送完成，共耗时" + (endTime - startTime);

            this.readBytes = 0;
            input.close();
            if (endStatus != ApkGetStatus.APK_Get_Finished) {
            } else {

               
                sent =  true;
            }
        } catch (Exception e) {
            this.readBytes = 0;
            e.getMessage();
        } finally {
            try {
                if (input != null) {
                    // Runs even after the close above. Closing a FileInputStream a second time is
                    // allowed.
                    input.close();
                }
            } catch (IOException e) {
                e.getMessage();
            }
        }

        return sent;
    }
	
}
