/*
 * Checks three greenDAO tables through BamenDBManager's shared session. Search keywords are
 * replaced rather than duplicated. A reply draft's images are linked to it by its id. A share
 * record's list fields read back as written, and the record is found by user id and package name.
 */
package com.pellanix.greendaolib

import com.pellanix.greendaolib.bean.AppShareInfo
import com.pellanix.greendaolib.bean.AuditImage
import com.pellanix.greendaolib.bean.AuditReplyTable
import com.pellanix.greendaolib.bean.SearchEntity
import com.pellanix.greendaolib.db.AppShareInfoDao
import com.pellanix.greendaolib.db.AuditReplyTableDao
import com.pellanix.greendaolib.db.BamenDBManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The app's local database, opened by the Application through BamenDBManager: the search history
 * keeps one row per keyword, a reply draft finds its images, and a shared app's record keeps its
 * lists and is found by user and package.
 */
@RunWith(RobolectricTestRunner::class)
class BamenDBManagerTest {

    @Test
    fun storesSearchHistoryDraftsAndShareRecords() {
        // init must run before daoSession is read.
        BamenDBManager.getInstance().init(RuntimeEnvironment.getApplication())
        val session = BamenDBManager.getInstance().daoSession

        val searches = session.searchEntityDao
        searches.deleteAll() // the session outlives each test: earlier tests' searches
        searches.insertOrReplace(SearchEntity("mario"))
        searches.insertOrReplace(SearchEntity("zelda"))
        // Inserting mario again replaces the existing row, so two rows remain; the keys are sorted
        // because the load order is not asserted.
        searches.insertOrReplace(SearchEntity("mario"))
        assertEquals(listOf("mario", "zelda"), searches.loadAll().map { it.key }.sorted())

        val replies = session.auditReplyTableDao
        val draft = AuditReplyTable()
        draft.b_post_id = "77"
        draft.reply_content = "draft text"
        replies.insert(draft)
        val image = AuditImage()
        // insert gave draft its id, which the image stores as auditReplyId, the link to its draft.
        image.auditReplyId = draft.id
        image.i_img_url = "file:///sdcard/a.png"
        session.auditImageDao.insert(image)
        // clear() empties the session's identity cache, so the query below reads rows from the
        // database instead of returning the objects inserted above.
        session.clear()
        val loaded = replies.queryBuilder().where(AuditReplyTableDao.Properties.B_post_id.eq("77")).unique()
        assertEquals(listOf("file:///sdcard/a.png"), loaded.auditImages.map { it.i_img_url })
        // unique() returns null when no row matches.
        assertNull(replies.queryBuilder().where(AuditReplyTableDao.Properties.B_post_id.eq("78")).unique())

        val shares = session.appShareInfoDao
        val share = AppShareInfo()
        share.userId = 10001L
        share.packageName = "com.example.game"
        share.uploadImgKeys = listOf("img/1.png", "img/2.png")
        share.apkUploadOver = true
        shares.insert(share)
        session.clear()
        val found = shares.queryBuilder()
            .where(AppShareInfoDao.Properties.UserId.eq(10001L), AppShareInfoDao.Properties.PackageName.eq("com.example.game"))
            .unique()
        assertEquals(listOf("img/1.png", "img/2.png"), found.uploadImgKeys)
        assertEquals(true, found.apkUploadOver)
        // A list field that was never set reads back as null, not as an empty list.
        assertNull(found.localImgPaths)
    }
}
