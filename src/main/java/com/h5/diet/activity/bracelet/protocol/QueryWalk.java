/*
 * Builds the step-count query, value and delete frames; delete needs an instance, while write and
 * read are static. The fixed last bytes in write and delete equal the checkSum of index 3.
 */
package com.h5.diet.activity.bracelet.protocol;

import android.util.Log;

import java.io.Serializable;

public class QueryWalk  implements Serializable{
	
	private static final long serialVersionUID = 1L;
	//查询步数
	public static  byte[] write() {
		
		byte[] data=new byte[5];
		data[0]=(byte) 0x5a;
		data[1]=(byte) 0x82;
		data[2]=(byte) 0x1;
		data[3]=(byte) 0x1;
		data[4]=(byte) 0x1;
		return data;
	}
	
	public static  byte[] read(int  value) {
		
		
		byte[] data=new byte[8];
		data[0]=(byte) 0x5a;
		data[1]=(byte) 0x82;
		data[2]=(byte) 4;
		data[3]=(byte) 2;
		// Above 255 the frame carries data[4]=0xFF, written as -1, and data[5]=0, giving checksum
		// 2-1+0+1 = 0x02; smaller values go in data[4].
		if(value>255){
			String s=Integer.toHexString(value);
			Log.e("--walklen---",s);
			if((s+"").length()<4)
				s="0"+s;
			data[4]=(byte) -1;
			data[5]=(byte) 0;
		}else{
			data[5] = 0;
			data[4]=(byte) Integer.parseInt(Integer.toHexString(value&0xFF),16);
		}
		data[6]=(byte) 1;
		data[7]=(byte) CheckSumUtil.checkSum(data);
		return data;
		
	}
	
	
	//删除记录
	public byte[] delete(){
		
		byte[] data=new byte[5];
		data[0]=(byte) 0x5a;
		data[1]=(byte) 0x82;
		data[2]=(byte) 0x1;
		data[3]=(byte) 0x3;
		data[4]=(byte) 0x3;
		return data;
	}

}
