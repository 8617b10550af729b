/*
 * Deletes groups by id through the view model's repository group store.
 */
package app.groups

import app.media.gallery.groups.GroupViewModel

suspend fun GroupViewModel.deleteGroupsCoroutine(groupIds: List<String?>) {
        repository.groupStore.deleteGroups(groupIds)
}
