/*
 * Stores social wall posts and the list of manageable walls in the local Realm database, and calls
 * the user API to refresh that list and to pin or unpin posts. getSocialWallPost and
 * getSocialWallPosts read through the Realm instance the repository holds, while the other methods
 * open a default instance and close it before returning. Posts handed back are unmanaged copies,
 * so callers can keep them after an instance closes. Network calls subscribe on the io scheduler
 * and deliver their callbacks on the Android main thread.
 */
package com.bradetia.FinalSurge.repositories

import com.bradetia.FinalSurge.models.SocialWallManage
import com.bradetia.FinalSurge.models.SocialWallPost
import com.bradetia.FinalSurge.models.SocialWallPostAttachment
import com.bradetia.FinalSurge.network.ServiceGenerator
import com.bradetia.FinalSurge.network.UserApiService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.RealmList
import io.realm.Sort

class SocialWallRepository {

    /**
     * Opened when the repository is built; Realm ties an instance to the thread that opened it, so
     * the getters that read through it must run on that thread.
     */
    private val mRealm = Realm.getDefaultInstance()
    private val apiService: UserApiService = ServiceGenerator().userApi

    fun clear() {
        val realm = Realm.getDefaultInstance()
        // The delete runs on Realm's background thread, so posts may still be stored when this
        // method returns.
        realm.executeTransactionAsync { db ->
            val results = db.where(SocialWallPost::class.java).findAll()
            results?.deleteAllFromRealm()
        }

        realm.close()
    }

    /**
     * Together with clearPostsWhereUserIdIsNot, this splits posts on the poster's key: this method
     * removes that user's posts, and the other keeps only those posts.
     */
    fun clearPostsWhereUserIdIs(userKey: String) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { db ->
            db.where(SocialWallPost::class.java).equalTo("postingUser.key", userKey).findAll().deleteAllFromRealm()
        }

        realm.close()
    }

    fun clearPostsWhereUserIdIsNot(userKey: String) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { db ->
            db.where(SocialWallPost::class.java).notEqualTo("postingUser.key", userKey).findAll().deleteAllFromRealm()
        }

        realm.close()
    }

    fun getSocialWallPost(id: Int): SocialWallPost? {
        val post = mRealm.where(SocialWallPost::class.java)
                .equalTo("id", id)
                .findFirst()

        post?.let {
            // Gives a detached copy that can be read or edited outside a transaction; an unknown
            // id yields null.
            return mRealm.copyFromRealm(it)
        }

        return null
    }

    fun deleteSocialWallPost(id: Int) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction {
            it.where(SocialWallPost::class.java)
                    .equalTo("id", id)
                    .findFirst()
                    ?.deleteFromRealm()
        }
        realm.close()
    }

    /**
     * The key must match exactly, so an empty key does not widen the query to all posts, and the
     * copied snapshot keeps no particular order.
     */
    fun getSocialWallPosts(userKey: String = ""): List<SocialWallPost> {
        return mRealm.copyFromRealm(
                mRealm.where(SocialWallPost::class.java)
                        .equalTo("postingUser.key", userKey)
                        .findAll()
                        .createSnapshot()
        )
    }

    fun getSocialWallPostsByDate(userKey: String = ""): List<SocialWallPost> {
        val realm = Realm.getDefaultInstance()

        val list: ArrayList<SocialWallPost> = arrayListOf()

        // An empty key selects every post; any other key selects only that user's posts; both
        // lists come newest postDate first and are copied out before the instance closes.
        list.addAll(if (userKey.isEmpty()) {
            realm.copyFromRealm(
                    realm.where(SocialWallPost::class.java)
                            .sort("postDate", Sort.DESCENDING)
                            .findAll()
            )
        } else {
            realm.copyFromRealm(
                    realm.where(SocialWallPost::class.java)
                            .equalTo("postingUser.key", userKey)
                            .sort("postDate", Sort.DESCENDING)
                            .findAll()
            )
        })

        realm.close()

        return list
    }

    /**
     * finish runs only when the request completes; errors go to the empty handler, so finish is
     * not called on failure.
     */
    fun getSocialWallManagementList(finish: () -> Unit = {}) {
        apiService.socialWallManageList("")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    val list = response?.data ?: arrayListOf()
                    saveWallManageList(list)
                }, {

                }, {
                    finish()
                })
    }

    fun saveWallManageList(manageList: List<SocialWallManage>) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { db ->
            db.where(SocialWallManage::class.java).findAll()?.deleteAllFromRealm()

            manageList.forEach { item ->
                db.insertOrUpdate(item)
            }
        }

        realm.close()
    }

    fun isSocialWallManageAble(wallId: Int): Boolean {
        val realm = Realm.getDefaultInstance()

        val socialWallManage = realm.where(SocialWallManage::class.java)
                .equalTo("id", wallId)
                .findFirst()

        // A wall is manageable only when its id is among the entries last stored by
        // saveWallManageList.
        val isManageAble = socialWallManage != null
        realm.close()

        return isManageAble
    }

    fun save(posts: List<SocialWallPost>) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { db ->
            posts.forEach { db.insertOrUpdate(it) }
        }

        realm.close()
    }

    fun save(post: SocialWallPost) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { db ->
            db.insertOrUpdate(post)
        }

        realm.close()
    }

    fun updatePostAttachments(post: SocialWallPost, attachments: List<SocialWallPostAttachment>) {
        val realm = Realm.getDefaultInstance()
        realm.executeTransaction { db ->
            post.attachments = RealmList()
            post.attachments?.run {
                addAll(attachments)
            }
            db.insertOrUpdate(post)
        }

        realm.close()
    }

    fun pinPost(postId: Int, socialWallId: Int, isPinned: Boolean, failed: (e: Throwable?) -> Unit = {}, success: () -> Unit = {}) {
        // isPinned is the current state, so the call toggles it: true sends unpin, false sends
        // pin.
        val observable = if (isPinned) apiService.socialWallPostUnPin(socialWallId, postId) else apiService.socialWallPostPin(socialWallId, postId)
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response ->
                    if (response.isSuccess) {
                        success()
                    } else {
                        // When isSuccess is false, failed is called with no throwable, so the
                        // failed callback must accept null.
                        failed(null)
                    }
                }, { e ->
                    failed(e)
                })
    }

}
