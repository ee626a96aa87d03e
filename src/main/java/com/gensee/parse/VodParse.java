/*
 * Builds a VodConf model from a playback XML stream by reacting to the start-tag, text and end-tag
 * callbacks inherited from PullBase. A start tag creates the "current" object in a field and fills
 * it from the tag's attributes. The matching end tag appends that object to a list on its parent,
 * creating the list on first use, and clears the field. Because the parent is always whatever
 * field is open, nesting order matters: conf comes first, pages sit inside a document, events
 * inside a multirecord, and questions inside a vote command. The open module's name decides
 * whether command, ep and p tags build vote messages or are handed to an AnnoParse, whose
 * annotations are copied into the conf when that module closes.
 */
package com.gensee.parse;

import com.gensee.entity.VoteMsg;
import com.gensee.entity.VoteQuest;
import com.gensee.entity.VoteQuestItem;
import com.gensee.utils.GenseeLog;
import com.gensee.vod.media.VodConf;
import com.gensee.vod.media.VodEvent;
import com.gensee.vod.media.VodMultiRecord;
import com.gensee.vod.media.VodVideoKey;
import com.gensee.vodpdu.PduDoc;
import com.gensee.vodpdu.PduPage;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

/**
 * All parse state lives in instance fields and is never reset between runs, so one instance is
 * meant to parse one stream.
 */
public class VodParse extends PullBase {
    private final static String TAG = "VodParse";

    private static final String TAG_CONF = "conf";
    private static final String TAG_DOCUMENT = "document";
    private static final String TAG_PAGE = "page";
    private static final String TAG_COMMAND = "command";
    private static final String TAG_MODULE = "module";
    private static final String TAG_MULTIRECORD = "multirecord";
    private static final String TAG_EVENT = "event";
    private static final String TAG_CONTENT = "content";
    private static final String TAG_VIDEOKEY = "videokey";
    private static final String TAG_SUBJECT = "subject";
    private static final String TAG_ITEM = "item";
    private static final String TAG_QUESTION = "question";

    /**
     * The root result, created at the conf start tag; vote, document and multirecord handling read
     * it, so conf must open before them.
     */
    private VodConf vodConf;
    // 当前页
    private PduPage vodPage;
    // 当前文档
    private PduDoc vodDoc;
    // 当前module
    private String moduleName;
    // 当前录制器
    private VodMultiRecord multiRecord;
    // 当前事件
    private VodEvent vodEvent;
    // 当前videoKey
    private VodVideoKey videoKey;
    // 当前投票
    private VoteMsg voteMsg;
    // 当前投票题目
    private VoteQuest voteQuest;

    /**
     * Created on the first annotation command and kept for the life of this parser.
     */
    private AnnoParse annoParse;

    public VodParse() {
    }

    /**
     * If no parser can be built, parsing is skipped and the current vodConf is returned, which is
     * null on a fresh instance; otherwise the conf filled in by the callbacks is returned.
     */
    public VodConf vodParse(InputStream inputStream) {
        XmlPullParser xmlPullParser = builXmlPullParser(inputStream);
        if (null != xmlPullParser) {
            parser(xmlPullParser);
        }
        GenseeLog.d(TAG, "vodParse " + vodConf);
        return vodConf;
    }

    @Override
    protected void onStartDoc(XmlPullParser xmlPullParser) {
    }

    @Override
    protected void onStartTag(String tagName, XmlPullParser xmlPullParser) {
        // A second conf tag replaces the earlier result with a new empty one.
        if (TAG_CONF.equals(tagName)) {
            vodConf = new VodConf();
            startConf(xmlPullParser);
        } else if (TAG_DOCUMENT.equals(tagName)) {
            vodDoc = new PduDoc();
            startDoc(xmlPullParser);
        } else if (TAG_PAGE.equals(tagName)) {
            vodPage = new PduPage();
            // The page copies the enclosing document's id here, so a page tag needs an open
            // document.
            vodPage.setDocId(vodDoc.getDocId());
            startPage(xmlPullParser);
        } else if (TAG_MODULE.equals(tagName)) {
            // The module name stays in force until the module end tag and steers the command, ep
            // and p branches below.
            moduleName = getAttrStrValue(xmlPullParser, "name");
        } else if (TAG_COMMAND.equals(tagName)) {
            // Commands under any module other than vote or annotation are ignored.
            if ("vote".equals(moduleName)) {
                voteMsg = new VoteMsg();
                startVote(xmlPullParser);
            } else if ("annotation".equals(moduleName)) {
                if (annoParse == null) {
                    annoParse = new AnnoParse();
                }
                annoParse.startCommand(xmlPullParser);
            }
        } else if (TAG_MULTIRECORD.equals(tagName)) {
            multiRecord = new VodMultiRecord();
            startMultirecord(xmlPullParser);
        } else if (TAG_EVENT.equals(tagName)) {
            vodEvent = new VodEvent();
            startEvent(xmlPullParser);
        } else if (TAG_CONTENT.equals(tagName)) {
            // Content attributes are written onto the open event; startContent does nothing when
            // no event is open.
            startContent(xmlPullParser);
        } else if (TAG_VIDEOKEY.equals(tagName)) {
            videoKey = new VodVideoKey();
            startVideoKey(xmlPullParser);

        } else if (TAG_SUBJECT.equals(tagName)) {
            parseSubject(xmlPullParser);
        } else if (TAG_QUESTION.equals(tagName)) {
            parseQuestion(xmlPullParser);
        } else if (TAG_ITEM.equals(tagName)) {
            parseQuestItem(xmlPullParser);
        } else if ("ep".equals(tagName)) {
            // The ep and p tags go to annoParse only inside an annotation module; annoParse exists
            // only once an annotation command has started.
            if ("annotation".equals(moduleName)) {
                annoParse.startEP(xmlPullParser);
            }
        } else if ("p".equals(tagName)) {
            if ("annotation".equals(moduleName)) {
                annoParse.startP(xmlPullParser);
            }
        }
    }

    @Override
    protected void onStartText(XmlPullParser xmlPullParser) {
        // Text is forwarded only while an annotation module is open and after annoParse has been
        // created.
        if ("annotation".equals(moduleName) && annoParse != null) {
            annoParse.onStartText(xmlPullParser);
        }
    }

    private void startConf(XmlPullParser xmlPullParser) {
        vodConf.setAnnofile(getAttrStrValue(xmlPullParser, "annofile"));
        vodConf.setAudiocodec(getAttrIntValue(xmlPullParser, "audiocodec"));
        vodConf.setDuration(getAttrLongMcValue(xmlPullParser, "duration"));
        vodConf.setEndTime(getAttrStrValue(xmlPullParser, "endtime"));
        vodConf.setId(getAttrStrValue(xmlPullParser, "id"));
        vodConf.setKbps(getAttrFloatValue(xmlPullParser, "kbps"));
        vodConf.setName(getAttrStrValue(xmlPullParser, "name"));
        vodConf.setNovideo(getAttrStrBoolValue(xmlPullParser, "novideo"));
        vodConf.setStarTtime(getAttrStrValue(xmlPullParser, "starttime"));
        vodConf.setStorage(getAttrIntValue(xmlPullParser, "storage"));
        vodConf.setVer(getAttrByteValue(xmlPullParser, "ver"));
        vodConf.setVideowidth(getAttrShortValue(xmlPullParser, "videowidth"));
        vodConf.setVideoheight(getAttrShortValue(xmlPullParser, "videoheight"));
        // Both HLS attributes are stored exactly as they appear in the XML.
        String hls = getAttrStrValue(xmlPullParser, "hls");
        vodConf.setHls(hls);
        String hlsAudio = getAttrStrValue(xmlPullParser, "hlsaudioonly");
        vodConf.setHlsAudio(hlsAudio);
    }

    // 解析文档对象
    private void startDoc(XmlPullParser xmlPullParser) {
        vodDoc.setDocId(getAttrLongValue(xmlPullParser, "id"));
        vodDoc.setDocName(getAttrStrValue(xmlPullParser, "name"));
        vodDoc.setType(getAttrShortValue(xmlPullParser, "type"));
        vodDoc.setTimestamp(getAttrLongMcValue(xmlPullParser, "timestamp"));
    }

    // 解析页面对象
    private void startPage(XmlPullParser xmlPullParser) {
        // The page's link URL is taken from its hls attribute.
        vodPage.setLinkUrl(getAttrStrValue(xmlPullParser, "hls"));
        vodPage.setImgHeight(getAttrShortValue(xmlPullParser, "height"));
        vodPage.setPageId(getAttrIntValue(xmlPullParser, "id"));
        vodPage.setSpeedUp(getAttrStrBoolValue(xmlPullParser, "speedup"));
        vodPage.setStartTs(getAttrLongMcValue(xmlPullParser, "starttimestamp"));
        vodPage.setAniStep(getAttrIntValue(xmlPullParser, "step"));
        vodPage.setStopTs(getAttrLongMcValue(xmlPullParser, "stoptimestamp"));
        vodPage.setTitleText(getAttrStrValue(xmlPullParser, "title"));
        vodPage.setImgWidth(getAttrShortValue(xmlPullParser, "width"));
    }

    private void startMultirecord(XmlPullParser xmlPullParser) {
        multiRecord.setDuration(getAttrLongMcValue(xmlPullParser, "duration"));
        multiRecord.setFilesize(getAttrIntValue(xmlPullParser, "filesize"));
        multiRecord.setHaveVideo(getAttrStrBoolValue(xmlPullParser, "havevideo"));
        multiRecord.setMultimedia(getAttrStrValue(xmlPullParser, "multimedia"));
        multiRecord.setStarttimestamp(getAttrLongMcValue(xmlPullParser, "starttimestamp"));
        multiRecord.setStoptimestamp(getAttrLongMcValue(xmlPullParser, "stoptimestamp"));
    }

    private void startVote(XmlPullParser xmlPullParser) {
        voteMsg.setId(getAttrStrValue(xmlPullParser, "id"));
        // The vote message takes the conference id from the conf already parsed.
        voteMsg.setConfId(vodConf.getId());
        voteMsg.setVersion(getAttrStrValue(xmlPullParser, "version"));
        voteMsg.setVoteType(getAttrStrValue(xmlPullParser, "type"));
        voteMsg.setSkip(getAttrStrBoolValue(xmlPullParser, "skip"));
        voteMsg.setTimestamp(getAttrLongMcValue(xmlPullParser, "timestamp"));
    }

    private void parseSubject(XmlPullParser xmlPullParser) {
        // The subject text must be the very next event; if anything else comes first, an error is
        // logged and no subject is stored.
        int type = nextEventType(xmlPullParser);
        if (type == XmlPullParser.TEXT) {
            String text = xmlPullParser.getText();
            // A null text becomes empty, and other text is trimmed, so "  Q1 " becomes "Q1".
            text = null == text ? "" : text.trim();

            // A subject inside an open question belongs to that question. Outside one, it belongs
            // to the vote message, because question end tags clear voteQuest.
            if (voteQuest != null) {
                voteQuest.setSubject(text);
            } else if (voteMsg != null) {
                voteMsg.setSubject(text);
            }
        } else {
            GenseeLog.e(TAG, "parseSubject parsetype is not text!");
        }
    }

    private void parseQuestion(XmlPullParser xmlPullParser) {
        // The new question stays open until its end tag adds it to the current vote message.
        voteQuest = new VoteQuest();
        voteQuest.setId(getAttrStrValue(xmlPullParser, "id"));
        voteQuest.setType(getAttrStrValue(xmlPullParser, "type"));
        voteQuest.setAnswer(getAttrStrValue(xmlPullParser, "answer"));
        voteQuest.setScore(getAttrIntValue(xmlPullParser, "score"));
    }

    private void parseQuestItem(XmlPullParser xmlPullParser) {
        VoteQuestItem voteQuestItem = new VoteQuestItem();
        voteQuestItem.setId(getAttrStrValue(xmlPullParser, "id"));
        voteQuestItem.setCorrect(getAttrStrBoolValue(xmlPullParser, "correct"));

        // Item text is read the same way as a subject. If the next event is not text, the item
        // keeps no content but is still added.
        int type = nextEventType(xmlPullParser);
        if (type == XmlPullParser.TEXT) {
            String text = xmlPullParser.getText();
            text = null == text ? "" : text.trim();
            voteQuestItem.setContent(text);
        }
        // Items are appended to the open question, so an item tag needs an enclosing question.
        List<VoteQuestItem> items = voteQuest.getQuestItems();
        if (null == items) {
            items = new ArrayList<>(1);
            voteQuest.setQuestItems(items);
        }
        items.add(voteQuestItem);
    }

    private void startEvent(XmlPullParser xmlPullParser) {
        vodEvent.setTotaltimestamp(getAttrLongMcValue(xmlPullParser, "totaltimestamp"));
        vodEvent.setType(getAttrStrValue(xmlPullParser, "type"));
        vodEvent.setTimestamp(getAttrLongMcValue(xmlPullParser, "timestamp"));
    }

    private void startContent(XmlPullParser xmlPullParser) {
        // Content outside an event has nowhere to go, so it is dropped.
        if (null == vodEvent) {
            return;
        }
        vodEvent.setContentHeight(getAttrShortValue(xmlPullParser, "height"));
        vodEvent.setContentWidth(getAttrShortValue(xmlPullParser, "width"));
        vodEvent.setDoc(getAttrStrValue(xmlPullParser, "document"));
        vodEvent.setPage(getAttrIntValue(xmlPullParser, "page"));
        vodEvent.setSpeedup(getAttrStrBoolValue(xmlPullParser, "speedup"));
        vodEvent.setVideotype(getAttrStrValue(xmlPullParser, "videotype"));
    }

    private void startVideoKey(XmlPullParser xmlPullParser) {
        videoKey.setFilepos(getAttrIntValue(xmlPullParser, "filepos"));
        videoKey.setIsconfig(getAttrStrValue(xmlPullParser, "isconfig"));
        videoKey.setTimestamp(getAttrLongMcValue(xmlPullParser, "timestamp"));
    }

    @Override
    protected void onEndTag(String tagName, XmlPullParser xmlPullParser) {
        // Each end tag attaches the finished object to its parent and clears the field, so a later
        // child cannot land on a closed object.
        if (TAG_DOCUMENT.equals(tagName)) {
            List<PduDoc> docs = vodConf.getDocs();
            if (null == docs) {
                // Lists start with capacity one and are created only when the first child arrives.
                docs = new ArrayList<>(1);
                vodConf.setDocs(docs);
            }
            docs.add(vodDoc);
            vodDoc = null;
        } else if (TAG_PAGE.equals(tagName)) {
            // The page is added to the still-open document, so the document end tag must come
            // after all its pages.
            List<PduPage> pages = vodDoc.getPages();
            if (null == pages) {
                pages = new ArrayList<>(1);
                vodDoc.setPages(pages);
            }
            pages.add(vodPage);
            vodPage = null;
        } else if (TAG_MULTIRECORD.equals(tagName)) {
            List<VodMultiRecord> records = vodConf.getMultiRecords();
            if (null == records) {
                records = new ArrayList<>(1);
                vodConf.setMultiRecords(records);
            }
            records.add(multiRecord);
            multiRecord = null;
        } else if (TAG_EVENT.equals(tagName)) {
            // The event is added to the open multirecord.
            List<VodEvent> events = multiRecord.getEvents();
            if (null == events) {
                events = new ArrayList<>(1);
                multiRecord.setEvents(events);
            }
            events.add(vodEvent);
            vodEvent = null;
        } else if (TAG_VIDEOKEY.equals(tagName)) {
            // A videokey outside a multirecord is not stored, and in that case the videoKey field
            // is not cleared.
            if (null == multiRecord) {
                return;
            }
            List<VodVideoKey> videoKeys = multiRecord.getKeys();
            if (null == videoKeys) {
                videoKeys = new ArrayList<>(1);
                multiRecord.setKeys(videoKeys);
            }
            videoKeys.add(videoKey);
            videoKey = null;
        } else if (TAG_QUESTION.equals(tagName)) {
            List<VoteQuest> voteQuests = voteMsg.getQuests();
            if (null == voteQuests) {
                voteQuests = new ArrayList<>(1);
                voteMsg.setQuests(voteQuests);
            }
            voteQuests.add(voteQuest);
            // Clearing the question sends any later subject text back to the vote message.
            voteQuest = null;
        } else if (TAG_COMMAND.equals(tagName)) {
            // A finished vote command, with its questions, is appended to the conf's vote list.
            if ("vote".equals(moduleName)) {
                List<VoteMsg> voteMsgs = vodConf.getVoteMsgs();
                if (null == voteMsgs) {
                    voteMsgs = new ArrayList<>(1);
                    vodConf.setVoteMsgs(voteMsgs);
                }
                voteMsgs.add(voteMsg);
                voteMsg = null;
            } else if ("annotation".equals(moduleName)) {
                // Annotation commands are closed in annoParse, which collects them.
                annoParse.endCommand(xmlPullParser);
            }

        } else if (TAG_MODULE.equals(tagName)) {
            // When an annotation module ends, the annotations gathered so far replace the conf's
            // annos.
            if ("annotation".equals(moduleName) && annoParse != null) {
                vodConf.setAnnos(annoParse.getAnnos());
            }
            // With no module open, later command, ep and p tags are ignored until the next module
            // tag.
            moduleName = null;
        }
    }

    @Override
    protected void onEndDoc(XmlPullParser xmlPullParser) {

    }

    @Override
    public <T> T toParse(InputStream inputStream) {
        // Returns null for any input; the parsed result is only available through vodParse.
        return null;
    }

}
