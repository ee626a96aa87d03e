/*
 * Turns XML pushed for a named module into lists of BaseMsg objects, and builds the XML bodies of
 * outgoing requests. parse picks one private parser by the module string. Each parser builds a
 * fresh DOM from the content string and walks the root's children (for qa, every qa element below
 * the root). For each recognised element it creates the matching message class and keeps whatever
 * that object's onXmlNode returns, unless it is null. The parsers share no static state, so they
 * can be called in any order; an instance separately holds a type, a message and a content string
 * set through its accessors.
 */
package com.gensee.entity;

import android.content.Context;

import com.gensee.utils.GenseeLog;
import com.gensee.utils.StringUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class BaseModule implements Serializable {
	private static final long serialVersionUID = -8005904720538447057L;
	private static final String TAG = "BaseModule";

	public static final String MODULE_SURVERY = "survery";
	public static final String MODULE_VOTE = "vote";
	public static final String MODULE_DOC = "docment";
	public static final String MODULE_CHAT = "chat";
	public static final String MODULE_QA = "qa";

	private String type;

	private BaseMsg msg;

	private String content;

	public void parseDoc(String content) {

	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public BaseMsg getMsg() {
		return msg;
	}

	public void setMsg(BaseMsg msg) {
		this.msg = msg;
	}

	public String getContent() {
		return content;
	}

	/**
	 * A null argument is ignored, so earlier content is kept rather than cleared.
	 */
	public void setContent(String content) {
		if (null != content) {
			this.content = content;
		}
	}

	/**
	 * A null msg yields an empty body instead of a null pointer exception, so callers can send the
	 * result directly.
	 */
	public static String getRequestData(BaseMsg msg) {
		return null != msg ? msg.getXml() : "";
	}

	/**
	 * These three request builders only delegate to UserStatus; the XML layout for roll call,
	 * roster and feedback lives there.
	 */
	public static String getRollCallReqData(int callId) {
		return UserStatus.getRollCallXml(callId);
	}

	public static String getRosterReqData(String params) {
		return UserStatus.getRosterInfoXml(params);
	}

	public static String getFeedBacReqData(String type, String reason) {
		return UserStatus.getFeedBackXml(type, reason);
	}

	/**
	 * Returns null in three cases: StringUtil.isEmpty reports either argument empty, the module
	 * matches none of the eight names, or the chosen parser fails. Otherwise it returns the
	 * parser's list, which can be empty. Matching is exact and case sensitive, so "QA" returns
	 * null. Only the vote branch compares against a constant; the others compare string literals,
	 * and thirdsurvey is routed to parseThirdVote.
	 */
	public static List<BaseMsg> parse(String module, String content,
			Context context) {
		List<BaseMsg> msgs = null;
		if (StringUtil.isEmpty(module) || StringUtil.isEmpty(content)) {
			return msgs;
		}
		if ("ems".equals(module)) {
			msgs = parseEms(content, context);
		} else if ("qa".equals(module)) {
			msgs = parseQa(content, context);
		} else if ("lottery".equals(module)) {
			msgs = parseLottery(content, context);
		} else if ("livetext".equals(module)) {
			msgs = parseLiveText(content, context);
		} else if (MODULE_VOTE.equals(module)) {
			msgs = parseVote(content, context);
		} else if ("thirdsurvey".equals(module)) {
			msgs = parseThirdVote(content, context);
		} else if ("document".equals(module)) {
			msgs = parseDocPage(content, context);
		} else if ("usernum".equals(module)) {
			msgs = parseUserNum(content, context);
		}

		return msgs;
	}

	/**
	 * Only direct children of the root named usernum become UserNumMsg objects. Whitespace text
	 * nodes between elements are children too, so they count toward len and are then skipped by
	 * the name test.
	 */
	private static List<BaseMsg> parseUserNum(String content, Context context) {
		List<BaseMsg> msgs = null;
		Document doc;
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
				.newInstance();
		try {
			DocumentBuilder documentBulider = documentBuilderFactory
					.newDocumentBuilder();
			// getBytes encodes the whole string and it is parsed as one document, so malformed XML
			// raises SAXException before any message is created.
			doc = documentBulider.parse(new ByteArrayInputStream(content
					.getBytes()));
			Element root = doc.getDocumentElement();
			NodeList nodeList = root.getChildNodes();
			BaseMsg baseMsg = null;
			// The list is created as soon as the root has any child at all. A root holding only
			// text or unknown elements therefore yields an empty list, while a root with no
			// children yields null.
			if (null != nodeList) {
				int len = nodeList.getLength();
				if (len != 0) {
					msgs = new ArrayList<BaseMsg>();
					Node node;
					for (int iIndx = 0; iIndx < len; iIndx++) {
						node = nodeList.item(iIndx);
						if (null == node) {
							continue;
						}
						if ("usernum".equals(node.getNodeName())) {
							baseMsg = new UserNumMsg();
							// onXmlNode may return a different object or null; the returned value,
							// not the freshly built instance, is what gets added.
							baseMsg = baseMsg.onXmlNode(context, node);
							if (null != baseMsg) {
								msgs.add(baseMsg);
							}
						}
					}
				}
			}
		} catch (ParserConfigurationException e) {
			// Parse and configuration failures are only printed and leave msgs null. Unchecked
			// exceptions thrown from onXmlNode are not caught here and reach the caller.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return msgs;
	}

	/**
	 * Collects direct root children named page as PageMsg objects; the null and empty cases match
	 * parseUserNum.
	 */
	private static List<BaseMsg> parseDocPage(String content, Context context) {
		List<BaseMsg> msgs = null;
		Document doc;
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
				.newInstance();
		try {
			DocumentBuilder documentBulider = documentBuilderFactory
					.newDocumentBuilder();
			doc = documentBulider.parse(new ByteArrayInputStream(content
					.getBytes()));
			Element root = doc.getDocumentElement();
			NodeList nodeList = root.getChildNodes();
			BaseMsg baseMsg = null;
			if (null != nodeList) {
				int len = nodeList.getLength();
				if (len != 0) {
					msgs = new ArrayList<BaseMsg>();
					Node node;
					for (int iIndx = 0; iIndx < len; iIndx++) {
						node = nodeList.item(iIndx);
						if (null == node) {
							continue;
						}
						if ("page".equals(node.getNodeName())) {
							baseMsg = new PageMsg();
							baseMsg = baseMsg.onXmlNode(context, node);
							if (null != baseMsg) {
								msgs.add(baseMsg);
							}
						}
					}
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return msgs;
	}

	/**
	 * Reached from the thirdsurvey module; each direct root child named url becomes a
	 * ThirdSurveyMsg.
	 */
	private static List<BaseMsg> parseThirdVote(String content, Context context) {
		List<BaseMsg> msgs = null;
		Document doc;
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
				.newInstance();
		try {
			DocumentBuilder documentBulider = documentBuilderFactory
					.newDocumentBuilder();
			doc = documentBulider.parse(new ByteArrayInputStream(content
					.getBytes()));
			Element root = doc.getDocumentElement();
			NodeList nodeList = root.getChildNodes();
			BaseMsg baseMsg = null;
			if (null != nodeList) {
				int len = nodeList.getLength();
				if (len != 0) {
					msgs = new ArrayList<BaseMsg>();
					Node node;
					for (int iIndx = 0; iIndx < len; iIndx++) {
						node = nodeList.item(iIndx);
						if (null == node) {
							continue;
						}
						if ("url".equals(node.getNodeName())) {
							baseMsg = new ThirdSurveyMsg();
							baseMsg = baseMsg.onXmlNode(context, node);
							if (null != baseMsg) {
								msgs.add(baseMsg);
							}
						}
					}
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return msgs;
	}

	/**
	 * Each direct root child named command becomes a VoteMsg; other children are skipped.
	 */
	private static List<BaseMsg> parseVote(String content, Context context) {
		List<BaseMsg> msgs = null;
		Document doc;
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
				.newInstance();
		try {
			DocumentBuilder documentBulider = documentBuilderFactory
					.newDocumentBuilder();
			doc = documentBulider.parse(new ByteArrayInputStream(content
					.getBytes()));
			Element root = doc.getDocumentElement();
			NodeList nodeList = root.getChildNodes();
			BaseMsg baseMsg = null;
			if (null != nodeList) {
				int len = nodeList.getLength();
				if (len != 0) {
					msgs = new ArrayList<BaseMsg>();
					Node node;
					for (int iIndx = 0; iIndx < len; iIndx++) {
						node = nodeList.item(iIndx);
						if (null == node) {
							continue;
						}
						if ("command".equals(node.getNodeName())) {
							baseMsg = new VoteMsg();
							baseMsg = baseMsg.onXmlNode(context, node);
							if (null != baseMsg) {
								msgs.add(baseMsg);
							}
						}
					}
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return msgs;
	}

	/**
	 * Names are compared case sensitively, so only children spelled exactly LiveTextItem become
	 * LiveTextMsg objects.
	 */
	private static List<BaseMsg> parseLiveText(String content, Context context) {
		List<BaseMsg> msgs = null;
		Document doc;
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
				.newInstance();
		try {
			DocumentBuilder documentBulider = documentBuilderFactory
					.newDocumentBuilder();
			doc = documentBulider.parse(new ByteArrayInputStream(content
					.getBytes()));
			Element root = doc.getDocumentElement();
			NodeList nodeList = root.getChildNodes();
			BaseMsg baseMsg = null;
			if (null != nodeList) {
				int len = nodeList.getLength();
				if (len != 0) {
					msgs = new ArrayList<BaseMsg>();
					Node node;
					for (int iIndx = 0; iIndx < len; iIndx++) {
						node = nodeList.item(iIndx);
						if (null == node) {
							continue;
						}
						if ("LiveTextItem".equals(node.getNodeName())) {
							baseMsg = new LiveTextMsg();
							baseMsg = baseMsg.onXmlNode(context, node);
							if (null != baseMsg) {
								msgs.add(baseMsg);
							}
						}
					}
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return msgs;
	}

	/**
	 * Each direct root child named lottery becomes a LotteryMsg; the null and empty cases match
	 * parseUserNum.
	 */
	private static List<BaseMsg> parseLottery(String content, Context context) {
		List<BaseMsg> msgs = null;
		Document doc;
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
				.newInstance();
		try {
			DocumentBuilder documentBulider = documentBuilderFactory
					.newDocumentBuilder();
			doc = documentBulider.parse(new ByteArrayInputStream(content
					.getBytes()));
			Element root = doc.getDocumentElement();
			NodeList nodeList = root.getChildNodes();
			BaseMsg baseMsg = null;
			if (null != nodeList) {
				int len = nodeList.getLength();
				if (len != 0) {
					msgs = new ArrayList<BaseMsg>();
					Node node;
					for (int iIndx = 0; iIndx < len; iIndx++) {
						node = nodeList.item(iIndx);
						if (null == node) {
							continue;
						}
						if ("lottery".equals(node.getNodeName())) {
							baseMsg = new LotteryMsg();
							baseMsg = baseMsg.onXmlNode(context, node);
							if (null != baseMsg) {
								msgs.add(baseMsg);
							}
						}
					}
				}
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return msgs;
	}

	/**
	 * 针对所有qa数据
	 * 
	 * @param content
	 * @param context
	 */
	private static List<BaseMsg> parseQa(String content, Context context) {
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
				.newInstance();

		try {
			DocumentBuilder documentBulider = documentBuilderFactory
					.newDocumentBuilder();
			Document doc = documentBulider.parse(new ByteArrayInputStream(
					content.getBytes()));
			Element root = doc.getDocumentElement();
			// The root's name attribute picks the parser: qahistroy goes to the history parser and
			// qa to the push parser. Any other value, or a missing attribute, returns null without
			// reading any qa element.
			String name = root.getAttribute("name");
			// getElementsByTagName searches all descendants in document order, not only direct
			// children, so qa elements nested deeper are also returned.
			NodeList nodeList = root.getElementsByTagName("qa");

			List<BaseMsg> msgs = null;
			if ("qahistroy".equals(name)) {
				msgs = parseQaHistroy(nodeList, context);
			} else if ("qa".equals(name)) {
				msgs = parseQaTrans(nodeList, context);
			}
			return msgs;
		} catch (Exception e) {
			GenseeLog.e(TAG, e);
		}
		return null;
	}

	/**
	 * 单独用于解析qa推送数据
	 * 
	 * @param nodeList
	 * @param context
	 */
	private static List<BaseMsg> parseQaTrans(NodeList nodeList, Context context) {
		// A null or empty node list gives null rather than an empty list.
		if (null == nodeList) {
			return null;
		}

		int len = nodeList.getLength();
		if (len == 0) {
			return null;
		}

		List<BaseMsg> msgs = new ArrayList<BaseMsg>();
		Node node;
		BaseMsg baseMsg;
		for (int iIndx = 0; iIndx < len; iIndx++) {
			node = nodeList.item(iIndx);
			if (null == node) {
				continue;
			}
			if ("qa".equals(node.getNodeName())) {
				// The constructor argument qa is the only thing that differs from parseQaHistroy.
				baseMsg = new QAMsg("qa");
				baseMsg = baseMsg.onXmlNode(context, node);
				if (null != baseMsg) {
					msgs.add(baseMsg);
				}
			}
		}

		return msgs;
	}

	/**
	 * 针对qa历史数据
	 * 
	 * @param nodeList
	 * @param context
	 */
	private static List<BaseMsg> parseQaHistroy(NodeList nodeList,
			Context context) {
		if (null == nodeList) {
			return null;
		}

		int len = nodeList.getLength();
		if (len == 0) {
			return null;
		}

		List<BaseMsg> msgs = new ArrayList<BaseMsg>();
		Node node;
		BaseMsg baseMsg;
		for (int iIndx = 0; iIndx < len; iIndx++) {
			node = nodeList.item(iIndx);
			if (null == node) {
				continue;
			}
			if ("qa".equals(node.getNodeName())) {
				// Same loop as parseQaTrans, but each QAMsg is built with qahistroy.
				baseMsg = new QAMsg("qahistroy");
				baseMsg = baseMsg.onXmlNode(context, node);
				if (null != baseMsg) {
					msgs.add(baseMsg);
				}
			}
		}

		return msgs;
	}

	private static List<BaseMsg> parseEms(String content, Context context) {
		List<BaseMsg> msgs = null;
		Document doc;
		DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory
				.newInstance();
		try {
			DocumentBuilder documentBulider = documentBuilderFactory
					.newDocumentBuilder();
			doc = documentBulider.parse(new ByteArrayInputStream(content
					.getBytes()));
			Element root = doc.getDocumentElement();
			// Content whose root name attribute is not ems is rejected with null before any child
			// is read.
			if (!"ems".equals(root.getAttribute("name"))) {
				return msgs;
			}
			NodeList nodeList = root.getChildNodes();
			BaseMsg baseMsg = null;
			if (null != nodeList) {
				int len = nodeList.getLength();
				if (len != 0) {
					msgs = new ArrayList<BaseMsg>();
					Node node;
					for (int iIndx = 0; iIndx < len; iIndx++) {
						node = nodeList.item(iIndx);
						if (null == node) {
							continue;
						}

						// Only direct children named ems are read, and their type attribute
						// chooses the message class.
						if ("ems".equals(node.getNodeName())) {
							String type = BaseMsg.getNodeAttrString(node,
									"type");
							// The type is logged before dispatch, so unknown types still show up
							// in the log even though they are dropped below.
							GenseeLog.d("KeepLiveParse parse", "type = " + type);

							// resume, close, pause and useClient all become a plain EmsMsg
							// carrying the type. qaenable, chatenable and muteChat share
							// EnableMsg, which reads a different attribute per type; for example
							// type="muteChat" yields an EnableMsg of type muteChat.
							if ("resume".equals(type)) {
								baseMsg = new EmsMsg(type);
								baseMsg = baseMsg.onXmlNode(context, node);
							} else if ("close".equals(type)) {
								baseMsg = new EmsMsg(type);
								baseMsg = baseMsg.onXmlNode(context, node);
							} else if ("pause".equals(type)) {
								baseMsg = new EmsMsg(type);
								baseMsg = baseMsg.onXmlNode(context, node);
							} else if ("chat".equals(type)) {
								// chat, fetchPage, publicMsg, rollCall and ejectUser each get
								// their own class, constructed without the type string.
								baseMsg = new ChatMsg();
								baseMsg = baseMsg.onXmlNode(context, node);
							} else if ("fetchPage".equals(type)) {
								baseMsg = new FetchPageMsg();
								baseMsg = baseMsg.onXmlNode(context, node);
							} else if ("publicMsg".equals(type)) {
								baseMsg = new PublicMsg();
								baseMsg = baseMsg.onXmlNode(context, node);
							} else if ("rollCall".equals(type)) {
								baseMsg = new RollCallMsg();
								baseMsg = baseMsg.onXmlNode(context, node);
							} else if ("qaenable".equals(type)) {
								baseMsg = new EnableMsg(type);
								baseMsg = baseMsg.onXmlNode(context, node);
							} else if ("chatenable".equals(type)) {
								baseMsg = new EnableMsg(type);
								baseMsg = baseMsg.onXmlNode(context, node);
							} else if ("muteChat".equals(type)) {
								baseMsg = new EnableMsg(type);
								baseMsg = baseMsg.onXmlNode(context, node);
							} else if ("ejectUser".equals(type)) {
								baseMsg = new EjectMsg();
								baseMsg = baseMsg.onXmlNode(context, node);
							} else if ("useClient".equals(type)) {
								baseMsg = new EmsMsg(type);
								baseMsg = baseMsg.onXmlNode(context, node);
							} else {
								// Unknown types produce no message and are dropped silently.
								baseMsg = null;
							}

							// Null results from onXmlNode are skipped, so the list holds no null
							// entries.
							if (null != baseMsg) {
								msgs.add(baseMsg);
							}
						}
					}
				}
			}
		} catch (SAXException e) {
			// Every exception is logged, including unchecked ones caught by the last clause. A
			// failure partway through the loop still returns the messages added before it.
			GenseeLog.e(TAG, e);
		} catch (IOException e) {
			GenseeLog.e(TAG, e);
		} catch (ParserConfigurationException e) {
			GenseeLog.e(TAG, e);
		} catch (Exception e) {
			GenseeLog.e(TAG, e);
		}
		return msgs;
	}

	/**
	 * Builds a ChatMsg straight from the node's group, sender and senderid attributes, writing
	 * senderid through both setters. Each named attribute is dereferenced without a check, so the
	 * node must carry all three.
	 */
	private BaseMsg parseChatMsg(Node node) {
		ChatMsg chatMsg = new ChatMsg();
		chatMsg.setGroup(node.getAttributes().getNamedItem("group")
				.getNodeValue());
		chatMsg.setSender(node.getAttributes().getNamedItem("sender")
				.getNodeValue());
		chatMsg.setSenderid(node.getAttributes().getNamedItem("senderid")
				.getNodeValue());
		chatMsg.setSenderId(node.getAttributes().getNamedItem("senderid")
				.getNodeValue());

		chatMsg.setContent(node.getNodeValue());
		NodeList nodeList = node.getChildNodes();
		if (null != nodeList && nodeList.getLength() > 0) {
			int len = nodeList.getLength();
			Node childNode;
			// Stops at the first child whose local name is richtext, so any later richtext
			// children are ignored.
			for (int iIndx = 0; iIndx < len; iIndx++) {
				childNode = nodeList.item(iIndx);
				if (null != childNode
						&& "richtext".equals(childNode.getLocalName())) {
					chatMsg.setRichText(childNode.getNodeValue());
					break;
				}
			}
		}
		return chatMsg;
	}

}
