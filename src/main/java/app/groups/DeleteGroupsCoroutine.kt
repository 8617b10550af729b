package app.groups

/**
 * Ids go to deleteGroups unchanged, null entries included.
 */
suspend fun ChatsViewModel.deleteGroupsCoroutine(groupIds: List<String?>) {
        repository.groupStore.deleteGroups(groupIds)
}
