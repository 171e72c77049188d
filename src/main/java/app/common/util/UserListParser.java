/*
 * A SAX handler that reads an XML account list into SimpleUser objects. startElement records the
 * name and timeSort attributes of each string element. characters turns that element's text into a
 * user, decoding username and password through CredentialCodec. Every start and end tag clears the
 * recorded attributes, so text outside a string element adds nothing. startDocument creates the
 * list, so getUsers returns null until a parse has begun, and endDocument sorts the users newest
 * first by timeSort.
 */
package app.common.util;

import android.text.TextUtils;

import com.torvenix.pellanix.basecommons.bean.SimpleUser;
import com.torvenix.pellanix.forum.utils.BmLogUtils;

import app.prefs.NumberUtils;
import app.data.codec.CredentialCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Description:解析保存账号列表的 XML 文件
 **/

public class UserListParser extends DefaultHandler {

    /**
     * 存储所有的解析对象
     */
    public List<SimpleUser> users;
    /**
     * Set only inside a string element that has a non-empty name; cleared at every start and end
     * tag.
     */
    public String currentName;//当前标签的name属性
    public String currentTimeSort;//当前标签的timeSort属性

    //接收文本的方法
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // Each call with non-empty text while a name is recorded adds one user, whose password is
        // the decoded text.
        String text = new String(ch, start, length);//获取标签的值
        if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(currentName)) {
            SimpleUser userTmp = new SimpleUser();
            userTmp.setUsername(CredentialCodec.decode(currentName));
            // May be null when the element has no timeSort attribute; the sort then passes null to
            // NumberUtils.toLong with the 0L default.
            userTmp.setTimeSort(currentTimeSort);
            userTmp.setPassword(CredentialCodec.decode(text));
            BmLogUtils.d(users.toString());
            users.add(userTmp);
        }

    }

    /**
     * 结束解析文档
     */
    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
        System.out.println("SAX解析结束");
        // Skips sorting when no user was parsed, or when the list was never created because
        // startDocument did not run.
        if (users == null || users.size() == 0) return;
        // Compares o2 before o1, so the order is descending: a timeSort of 200 is placed before
        // 100.
        Collections.sort(users, (o1, o2) ->
                Long.compare(NumberUtils.toLong(o2.getTimeSort(), 0L), NumberUtils.toLong(o1.getTimeSort(), 0L)));
    }

    /**
     * 结束解析标签
     */
    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        super.endElement(uri, localName, qName);
        // Clearing here stops whitespace between a closing tag and the next element from being
        // read as a password.
        currentName = null;
        currentTimeSort = null;
        if (qName.equals("map")) {
            System.out.println("------------结束---------");
        }
    }

    /**
     * 开始解析文档
     */
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        users = new ArrayList<>();
        System.out.println("SAX解析开始");
    }

    /**
     * 开始解析标签
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        // Reset at every start tag, so a nested or non-string element discards attributes from the
        // previous one.
        currentName = null;
        currentTimeSort = null;
        // A string element without a name attribute leaves currentName null, so its text creates
        // no user.
        if (qName.equals("string")) {
            //读取name属性
            String nameTmp = attributes.getValue("name");
            if (!TextUtils.isEmpty(nameTmp)) {
                currentName = nameTmp;
            }
            //读取timeSort属性
            String timeSortTmp = attributes.getValue("timeSort");
            if (!TextUtils.isEmpty(timeSortTmp)) {
                currentTimeSort = timeSortTmp;
            }
        }
        // int elements are only logged; they add nothing to the user list.
        if (qName.equals("int")){
            String value=attributes.getValue("value");
            BmLogUtils.d(value);

        }
    }

    /**
     * 获取解析后的users集合对象
     */
    public List<SimpleUser> getUsers() {
        return users;
    }
}
