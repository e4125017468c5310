package wind.wm.network.repository

import app.contact.request.UserInfoQueryModel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import wind.wm.extensions.toUserEntity
import wind.wm.network.source.contact.ContactLocalDataSource
import wind.wm.network.source.contact.ContactRemoteDataSource

/**
 * Where a view model gets contacts from: the local database (friends, groups, conversations) and
 * the chat server. scope is the owner's scope, in which the owner runs its contact work;
 * exceptionHandler (if the owner gives one) is the handler it runs that work with.
 */
class ContactRepository(val scope: CoroutineScope, val exceptionHandler: CoroutineExceptionHandler? = null) {

    fun localDataSource(): ContactLocalDataSource = ContactLocalDataSource

    /** The contacts the select and profile pages read: the local database. */
    fun getContactSource(): ContactLocalDataSource = ContactLocalDataSource

    fun getContactRemoteDataSource(): ContactRemoteDataSource = ContactRemoteDataSource

    /** The local database and the chat server, under the property names some view models use. */
    val localDataSource: ContactLocalDataSource
        get() = ContactLocalDataSource

    val remoteDataSource: ContactRemoteDataSource
        get() = ContactRemoteDataSource

    fun remoteDataSource(): ContactRemoteDataSource = ContactRemoteDataSource

    /**
     * Asks the chat server for the users' latest info and stores it in the friend and name tables,
     * whose observers then show it.
     */
    suspend fun requestUserInfo(query: UserInfoQueryModel) {
        val users = ContactRemoteDataSource.fetchUsersInfo(query)?.list.orEmpty().mapNotNull { it.toUserEntity() }
        if (users.isNotEmpty()) {
            ContactLocalDataSource.insertFriendTableSyncNameTable(users)
        }
    }
}
