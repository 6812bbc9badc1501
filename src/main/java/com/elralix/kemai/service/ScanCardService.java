package com.elralix.kemai.service;

import android.app.Service;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;

import cn.ocrsdk.uploadSdk.OcrActivityCamera;
import cn.ocrsdk.uploadSdk.OcrBackCards;
import cn.ocrsdk.uploadSdk.OcrBackUpload;
import cn.ocrsdk.uploadSdk.OcrCard;

import com.elralix.kemai.db.IOcrCardDB;
import com.elralix.kemai.event.ScanCardLoadEvent;
import com.elralix.kemai.event.ScanCardStartEvent;
import com.elralix.kemai.kmhelper.KMHelper;
import com.elralix.kemai.service.callback.ISCanCardCallBack;
import com.elralix.kemai.view.camera.IMyCameraBiz;

import j2w.team.modules.threadpool.BackgroundType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kmt.sqlite.kemai.KMOcrCard;

/**
 * 扫描名片服务: state_key 1/10 打开名片相机(1 录入客户), 2/4/5 上传 state_key_uuid 的名片图片
 * (5 重拍), 3 读取识别结果
 */
public class ScanCardService extends Service implements ISCanCardCallBack {

    private boolean isNeedAddCustomer;

    private boolean reading;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) return START_NOT_STICKY;
        final int state = intent.getIntExtra("state_key", -1);
        final String uuid = intent.getStringExtra("state_key_uuid");
        switch (state) {
            case 1:
            case 10:
                isNeedAddCustomer = state == 1;
                Intent camera = new Intent(this, OcrActivityCamera.class);
                camera.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(camera);
                break;
            case 4:
            case 5:
                isNeedAddCustomer = state == 4;
            case 2:
                work(new Runnable() {
                    @Override
                    public void run() {
                        //名片图片: 相机保存在 .kemai/uuid
                        File card = new File(Environment.getExternalStorageDirectory() + File.separator + ".kemai", uuid);
                        KMHelper.mkx().uploadCard(uuid, card, new OcrBackUpload() {
                            @Override
                            public void onBack(String cardId, int cardState) {
                                ocrCardState(cardId, cardState);
                                // 相册里选的一批名片: 这张传完再压缩上传下一张
                                if (cardState != 0) KMHelper.biz(IMyCameraBiz.class).uploadNextCard();
                            }
                        });
                    }
                });
                break;
            case 3:
                onReadCard();
                break;
        }
        return START_NOT_STICKY;
    }

    /**
     * 上传状态: 0 上传中, 1 上传完成(识别中), 2 上传失败
     */
    private void ocrCardState(String uuid, int state) {
        IOcrCardDB ocrCardDB = KMHelper.impl(IOcrCardDB.class);
        long id = ocrCardDB.addOcrCard(uuid);
        switch (state) {
            case 0:
                ocrCardDB.updateType(id, 5);
                if (isCardCallBack()) {
                    KMHelper.eventPost(new ScanCardStartEvent());
                }
                break;
            case 1:
                ocrCardDB.updateType(id, 1);
                onReadCard();
                break;
            case 2:
                ocrCardDB.updateType(id, 2);
                break;
        }
    }

    /**
     * 轮询识别中的名片, 直到没有识别中的
     */
    @Override
    public synchronized void onReadCard() {
        if (reading) return;
        reading = true;
        work(new Runnable() {
            @Override
            public void run() {
                IOcrCardDB ocrCardDB = KMHelper.impl(IOcrCardDB.class);
                List<KMOcrCard> kmOcrCards;
                while ((kmOcrCards = recognitionIng(ocrCardDB)) != null && kmOcrCards.size() >= 1) {
                    try {
                        Thread.sleep(3000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    List<String> list = new ArrayList<>();
                    for (KMOcrCard kmOcrCard : kmOcrCards) {
                        list.add(kmOcrCard.getUUID());
                    }
                    KMHelper.mkx().getDataWithUUID(list.toArray(new String[list.size()]), new OcrBackCards() {
                        @Override
                        public void onBack(OcrCard[] cards) {
                            KMHelper.impl(IOcrCardDB.class).updateOcrCard(cards);
                            KMHelper.eventPost(new ScanCardLoadEvent());
                        }
                    });
                }
            }
        });
    }

    /**
     * 查询识别中的名片; 没有时在同一把锁内结束轮询
     */
    private synchronized List<KMOcrCard> recognitionIng(IOcrCardDB ocrCardDB) {
        List<KMOcrCard> kmOcrCards = ocrCardDB.getRecognitionIng();
        if (kmOcrCards == null || kmOcrCards.size() < 1) reading = false;
        return kmOcrCards;
    }

    @Override
    public boolean isCardCallBack() {
        return isNeedAddCustomer;
    }

    private void work(Runnable runnable) {
        KMHelper.threadPoolHelper().executor(BackgroundType.WORK).execute(runnable);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
